/*
 * Models a feed response for kotlinx.serialization, where each Doc nests a Data object listing
 * FishnetSeason values.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetSeason
import kotlinx.serialization.Serializable

@Serializable
data class FishnetUniqueTournamentSeasonWinners(
    val doc: List<Doc>,
    val queryUrl: String
) {
    /**
     * Property names must match the feed's keys exactly, including those with underscores.
     */
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        val data: Data,
        val event: String
    ) {
        @Serializable
        data class Data(
            val seasons: List<FishnetSeason>
        )
    }
}
