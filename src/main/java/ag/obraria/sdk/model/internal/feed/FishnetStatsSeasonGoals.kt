/*
 * Models a feed response of season goal statistics, where each doc wraps a data payload of cups,
 * tables, teams and totals. The season stays raw JSON and is decoded into a typed object only when
 * asked for.
 */
package ag.obraria.sdk.model.internal.feed

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import ag.obraria.sdk.model.internal.FishnetCup
import ag.obraria.sdk.model.internal.FishnetSeason
import ag.obraria.sdk.utils.Serializer

@Serializable
data class FishnetStatsSeasonGoals(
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
        @Serializable
        data class Data(
            val cups: List<FishnetCup>,
            private val season: JsonElement,
            val tables: List<FishnetTable>,
            val teams: List<MutableMap<String, JsonElement>>,
            val totals: MutableMap<String, JsonElement>
        ) {
            // The raw season element is decoded only when it is a JSON object.
            fun getSeason(): FishnetSeason? = if (season is JsonObject) {
                // Decoding uses the shared Serializer.json configuration and throws if the object
                // does not fit FishnetSeason.
                Serializer.json.decodeFromJsonElement(FishnetSeason.serializer(), season)
            } else {
                // Any non-object element, such as a JSON null, primitive or array, gives null here
                // instead of an error.
                null
            }
        }
    }
}
