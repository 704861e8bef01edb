/*
 * Models a feed response of team usual-lineup documents, each holding a raw JSON payload that is
 * decoded on request into an optional formation and a player list.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetPlayer
import ag.obraria.sdk.utils.Serializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

@Serializable
data class FishnetStatsTeamUsualLineup(
    val doc: List<Doc>,
    val queryUrl: String
) {
    /**
     * Storing data as a JsonElement lets a document deserialize whatever shape its payload has.
     */
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        private val data: JsonElement,
        val event: String
    ) {
        // The raw payload is only decoded when it is a JSON object.
        fun getData(): Data? = if (data is JsonObject) Serializer.json.decodeFromJsonElement(Data.serializer(), data) else null

        /**
         * Formation defaults to null, so payloads without it still decode, but players has no
         * default, so a missing players key makes decoding throw.
         */
        @Serializable
        data class Data(
            val formation: String? = null,
            val players: List<FishnetPlayer>
        )
    }
}
