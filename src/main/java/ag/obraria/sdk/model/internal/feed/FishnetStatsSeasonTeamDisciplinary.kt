/*
 * Decodes a season team disciplinary feed whose documents each pair a team with stats kept as raw
 * JSON.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetTeam
import ag.obraria.sdk.utils.asJsonStats
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class FishnetStatsSeasonTeamDisciplinary(
    val doc: List<Doc>,
    val queryUrl: String
) {
    /**
     * Every field lacks a default, so decoding fails when any one of them is absent.
     */
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        val data: Data,
        val event: String
    ) {
        /**
         * Stats stay an untyped JsonElement, so any shape decodes; getStats converts it on each
         * call and may return null.
         */
        @Serializable
        data class Data(
            internal val stats: JsonElement,
            val team: FishnetTeam
        ) {
            // Raw stats element exposed as a keyed map
            fun getStats(): Map<String, JsonElement>? = stats.asJsonStats()
        }
    }
}
