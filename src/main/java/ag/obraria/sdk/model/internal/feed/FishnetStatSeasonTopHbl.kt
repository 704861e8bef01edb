/*
 * Kotlinx serialization models for a feed response: a list of docs, each carrying optional data
 * with player top-list entries, a season and teams; defaulted fields decode as empty or zero when
 * absent.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetSeason
import ag.obraria.sdk.model.internal.FishnetTeam
import ag.obraria.sdk.model.internal.TopListEntry
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FishnetStatSeasonTopHbl(
    val doc: List<Doc> = emptyList(),
    val queryUrl: String = ""
) {
    /**
     * The underscore-prefixed JSON keys map to dob and maxage.
     */
    @Serializable
    data class Doc(
        val data: Data?,
        @SerialName("_dob")
        val dob: Int = 0,
        val event: String = "",
        @SerialName("_maxage")
        val maxage: Int = 0
    ) {
        /**
         * The JSON object keys of teams are decoded into Long ids.
         */
        @Serializable
        data class Data(
            val players: List<TopListEntry> = emptyList(),
            val season: FishnetSeason?,
            val teams: Map<Long, FishnetTeam> = emptyMap()
        )
    }
}
