/*
 * Wraps a feed response of season documents whose payloads stay as raw JSON until getData decodes
 * them into a FishnetSeason.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetSeason
import ag.obraria.sdk.utils.Serializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

@Serializable
data class FishnetStatsSeasonTables(
    val doc: List<Doc>,
    val queryUrl: String
) {

    /**
     * Holding data as a JsonElement lets a document parse even when its payload isn't an object.
     */
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        internal val data: JsonElement,
        val event: String
    ) {
        // Decodes the season payload only when the raw data is a JSON object
        fun getData(): FishnetSeason? =
            if (data is JsonObject) {
                // An object that doesn't fit FishnetSeason throws here instead of returning null.
                Serializer.json.decodeFromJsonElement(FishnetSeason.serializer(), data)
            } else {
                null
            }
    }
}
