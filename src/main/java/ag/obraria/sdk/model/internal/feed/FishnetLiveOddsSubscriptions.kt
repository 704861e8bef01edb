/*
 * Models a feed response of documents whose raw JSON payloads getData decodes into typed Data on
 * demand, returning null for non-object payloads.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.utils.Serializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

@Serializable
data class FishnetLiveOddsSubscriptions(val doc: List<Doc>, val queryUrl: String) {
    /**
     * Holding data as a JsonElement lets a Doc deserialize whatever its payload shape.
     */
    @Serializable
    data class Doc(
        internal val data: JsonElement,
        val _dob: Long,
        val event: String,
        val _maxage: Long
    ) {
        // Decodes the raw payload only when it is a JSON object
        fun getData(): Data? =
            if (data is JsonObject) Serializer.json.decodeFromJsonElement(Data.serializer(), data) else null

        /**
         * A payload without a matches key decodes with matches null, through the default value.
         */
        @Serializable
        data class Data(
            val matches: List<Long>? = null
       )
    }
}
