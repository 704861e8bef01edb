/*
 * Models a feed response of documents plus the query URL. Each document keeps its payload and
 * translations as raw JSON and decodes them into typed objects only when the getters are called,
 * through the shared Serializer.json.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetMatch
import ag.obraria.sdk.model.internal.FishnetTranslation
import ag.obraria.sdk.utils.Serializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

@Serializable
data class FishnetStatsMatchStats(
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
        // Only a JSON object carries match data; anything else yields null.
        fun getData(): Data? = if (data is JsonObject) {
            // Nothing is cached, so each call decodes again; an object that does not fit Data
            // makes the decode throw rather than return null.
            Serializer.json.decodeFromJsonElement(Data.serializer(), data)
        } else null

        @Serializable
        data class Data(
            val match: FishnetMatch,
            internal val translations: JsonElement?
        ) {
            /**
             * A JSON null or any non-object value gives null; otherwise every entry is decoded as
             * a FishnetTranslation under its string key.
             */
            fun getTranslations(): Map<String, FishnetTranslation>? =
                if (translations is JsonObject) {
                    Serializer.json.decodeFromJsonElement(
                        MapSerializer(String.serializer(), FishnetTranslation.serializer()),
                        translations
                    )
                } else null
        }
    }
}
