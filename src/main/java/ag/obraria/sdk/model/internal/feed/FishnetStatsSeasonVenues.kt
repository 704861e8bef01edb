/*
 * Kotlinx-serializable model of a feed response, holding documents that each pair a season with
 * its stadiums, plus the query URL.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetSeason
import ag.obraria.sdk.model.internal.FishnetStadium
import kotlinx.serialization.Serializable

@Serializable
data class FishnetStatsSeasonVenues(
    val doc: List<Doc>,
    val queryUrl: String,
) {
    /**
     * Property names, including the underscored ones, must match payload keys exactly, because no
     * serial names override them.
     */
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        val data: Data,
        val event: String
    ) {
        @Serializable
        data class Data(val season: FishnetSeason, val stadiums: List<FishnetStadium>)
    }
}
