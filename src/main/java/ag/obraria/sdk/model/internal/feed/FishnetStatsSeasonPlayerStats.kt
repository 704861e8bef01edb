/*
 * Models a season player-statistics feed response for kotlinx.serialization. Each Doc keeps its
 * "data" payload as raw JSON and decodes it into Data on every read of data, and Data likewise
 * rebuilds translations from a raw map on every read.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetPlayer
import ag.obraria.sdk.model.internal.FishnetSeason
import ag.obraria.sdk.model.internal.FishnetTeam
import ag.obraria.sdk.model.internal.FishnetTranslation
import ag.obraria.sdk.utils.Serializer
import ag.obraria.sdk.utils.asJsonObject
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

@Serializable
data class FishnetStatsSeasonPlayerStats(
    val doc: List<Doc>,
    val queryUrl: String
) {
    @Serializable
    data class Doc(
        val _dob: Long,
        val _maxage: Long,
        @SerialName("data") private val rawData: JsonElement,
        val event: String
    ) {
        /**
         * Yields null when the payload is not a JSON object; a payload whose shape does not match
         * Data makes decoding throw.
         */
        val data: Data? get() = (rawData as? JsonObject)?.let {
            Serializer.json.decodeFromJsonElement(Data.serializer(), it)
        }

        @Serializable
        data class Data(
            val players: Map<Long, FishnetPlayer>? = null,
            val season: FishnetSeason,
            @SerialName("translations")
            private val rawTranslations: Map<String, JsonElement>,
            val uniqueteamids: Map<Long, FishnetTeam>? = null,
            val uniqueteams: Map<Long, FishnetTeam>? = null
        ) {
            // Plain "eventnames" entries become translations directly; otherwise every entry is decoded as a translation.
            val translations: Map<String, FishnetTranslation>
                get() = rawTranslations["eventnames"]?.let { translations ->
                    translations.asJsonObject()?.map {
                        // When "eventnames" is an object, only its entries are returned and the
                        // other keys are dropped. For example, {"1": "Goal"} becomes "1" to
                        // FishnetTranslation("Goal", "Goal"), and a non-primitive value throws.
                        it.key to FishnetTranslation(
                            it.value.jsonPrimitive.content,
                            it.value.jsonPrimitive.content
                        )
                    }?.toMap()
                } ?: rawTranslations.mapValues {
                    // Reached when there is no "eventnames" key, so every value must decode as a
                    // FishnetTranslation.
                    Serializer.json.decodeFromJsonElement(FishnetTranslation.serializer(), it.value)
                }
        }
    }
}
