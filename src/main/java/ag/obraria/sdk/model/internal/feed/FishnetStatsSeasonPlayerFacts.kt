/*
 * Models a feed response whose documents each pair an event with a raw JSON payload. Nested
 * payloads stay undecoded until getData and then getStats are called, so a payload that is not a
 * JSON object gives null rather than failing the outer parse.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetSeason
import ag.obraria.sdk.utils.Serializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

@Serializable
data class FishnetStatsSeasonPlayerFacts(
    val doc: List<Doc>,
    val queryUrl: String
) {
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        private val data: JsonElement,
        val event: String
    ) {
        // Decoded on each call; only a JSON object holds a Data payload
        fun getData(): Data? = data.takeIf { it is JsonObject }
            ?.let { Serializer.json.decodeFromJsonElement(Data.serializer(), it) }

        @Serializable
        data class Data(
            val season: FishnetSeason,
            private val stats: JsonElement
        ) {
            // Decoded on each call; only a JSON object holds a Stats payload
            fun getStats(): Stats? = stats.takeIf { it is JsonObject }
                ?.let { Serializer.json.decodeFromJsonElement(Stats.serializer(), it) }

            /**
             * players maps Long keys to mutable maps of raw JSON, but getStats decodes a new copy
             * on each call, so edits do not persist between calls.
             */
            @Serializable
            data class Stats(
                val _doc: String,
                val _id: Long,
                val players: Map<Long, MutableMap<String, JsonElement>>
            )
        }
    }
}
