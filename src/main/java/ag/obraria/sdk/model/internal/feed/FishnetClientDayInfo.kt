/*
 * Models a serializable feed response: a list of documents plus the query URL, each document
 * carrying two Long values, an event name and a payload. The payload keeps matches and tournaments
 * as raw JSON and decodes them on demand into maps keyed by Long, using the shared Serializer.json
 * settings.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.utils.Serializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

@Serializable
data class FishnetClientDayInfo(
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
            private val matches: JsonElement? = null,
            private val tournaments: JsonElement? = null
        ) {
            // Decoded only when the raw element is a JSON object; anything else yields null.
            fun getMatches(): Map<Long, MatchInfo>? =
                matches?.let {
                    it as? JsonObject ?: return@let null
                    // Nothing is cached, so every call runs a full decode of the stored element.
                    Serializer.json.decodeFromJsonElement(MapSerializer(Long.serializer(), MatchInfo.serializer()), it)
                }

            fun getTournaments(): Map<Long, ITFTournament>? =
                tournaments?.let {
                    // Applies the same object-only guard as getMatches before decoding.
                    it as? JsonObject ?: return@let null
                    Serializer.json.decodeFromJsonElement(
                        MapSerializer(Long.serializer(), ITFTournament.serializer()), it
                    )
                }
        }
    }
}
