/*
 * Describes a feed response for kotlinx.serialization, made of a query URL and a list of docs,
 * each holding two numeric fields, an event name and a payload of matches, a season and
 * tournaments.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetMatch
import ag.obraria.sdk.model.internal.FishnetSeason
import ag.obraria.sdk.model.internal.FishnetTournament
import kotlinx.serialization.Serializable

@Serializable
data class FishnetStatsSeasonLastNextX(
    val doc: List<Doc>,
    val queryUrl: String
) {
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        val data: Data,
        val event: String
    ) {
        /**
         * Every payload field defaults to null, so a doc still decodes when its payload leaves out
         * matches, the season or tournaments.
         */
        @Serializable
        data class Data(
            val matches: List<FishnetMatch>? = null,
            val season: FishnetSeason? = null,
            val tournaments: Map<Int, FishnetTournament>? = null,
        )
    }
}
