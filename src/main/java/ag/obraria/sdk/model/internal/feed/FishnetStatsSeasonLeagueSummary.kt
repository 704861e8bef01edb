/*
 * Models a feed response carrying season league statistics; each Doc keeps its payload as raw JSON
 * and decodes it on demand into goal, match-outcome and over/under figures using the shared
 * Serializer.json configuration.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.utils.Serializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

@Serializable
data class FishnetStatsSeasonLeagueSummary(
    val doc: List<Doc>,
    val queryUrl: String
) {
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        internal val data: JsonElement,
        val event: String
    ) {
        // Decodes the raw payload only when it is a JSON object
        fun getData(): Data? =
            if (data is JsonObject) {
                // A JSON object lacking any of the non-nullable Data fields throws a serialization
                // exception here instead of yielding null.
                Serializer.json.decodeFromJsonElement(Data.serializer(), data)
            } else null

        @Serializable
        data class Data(
            val _doc: String,
            val goals: Goals,
            val matches: Matches,
            val overunder: Map<String, Double>
        ) {
            @Serializable
            data class Goals(
                val pr_match: Double,
                val pr_match_away: Double,
                val pr_match_home: Double,
                val total: Int
            )

            @Serializable
            data class Matches(
                val away_wins: Double,
                val draws: Double,
                val home_wins: Double,
                val played: Int
            )
        }
    }
}
