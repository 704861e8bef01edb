/*
 * Models, as kotlinx.serialization classes, a feed response whose documents each carry a team and
 * its optional season scoring and conceding statistics.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetTeam
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class FishnetStatsSeasonTeamScoringConceding(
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
         * Stats defaults to null, so a document without stats still decodes.
         */
        @Serializable
        data class Data(
            val team: FishnetTeam,
            val stats: Stats? = null
        ) {
            /**
             * Values stay raw JsonElement trees, and conceding and scoring are mutable maps that
             * callers can edit after decoding.
             */
            @Serializable
            data class Stats(
                val totalmatches: JsonElement,
                val averagegoalsbyminutes: Map<String, JsonElement>,
                val conceding: MutableMap<String, JsonElement>,
                val scoring: MutableMap<String, JsonElement>
            )
        }
    }
}
