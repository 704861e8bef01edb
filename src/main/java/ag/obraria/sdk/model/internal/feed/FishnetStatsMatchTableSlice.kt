/*
 * Holds a serializable slice of feed documents and their query URL; each document keeps its
 * payload as raw JSON, and getTable decodes it on demand into a FishnetTable with the shared
 * Serializer configuration.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.utils.Serializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

@Serializable
data class FishnetStatsMatchTableSlice(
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
        fun getTable(): FishnetTable? {
            // An array, primitive or JSON null payload returns null before any decoding is tried.
            if (data !is JsonObject) {
                return null
            }

            return Serializer.json.decodeFromJsonElement(FishnetTable.serializer(), data)
        }
    }
}
