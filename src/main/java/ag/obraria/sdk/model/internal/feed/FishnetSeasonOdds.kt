/*
 * Models a season-odds feed payload for kotlinx.serialization: a list of Doc entries plus the
 * query URL, with each Doc wrapping one Data record of season details. Both odds fields stay raw
 * JsonElement. The iseOdds getter has no backing field, so each access decodes iseodds again
 * through the shared Serializer.json into SeasonOddsType values keyed by string.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetDateTime
import ag.obraria.sdk.utils.Serializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Fishnet model for seasons odds.
 */
@Serializable
data class FishnetSeasonOdds(
    val doc: List<Doc>,
    val queryUrl: String,
) {
    /**
     * _dob, event and _maxage have no defaults, so decoding fails when any of them is missing.
     */
    @Serializable
    data class Doc(
        val data: Data,
        val _dob: Long,
        val event: String,
        val _maxage: Long,
    ) {
        /**
         * Only _id is required, and every other key that is absent decodes to null.
         */
        @Serializable
        data class Data(
            val abbr: String? = null,
            val currentseasonid: Int? = null,
            val _doc: String? = null,
            val end: FishnetDateTime? = null,
            val friendly: Boolean? = null,
            val _id: Long,
            internal val iseodds: JsonElement? = null,
            val name: String? = null,
            val neutralground: Boolean? = null,
            internal val odds: JsonElement? = null,
            val _sid: Int? = null,
            val start: FishnetDateTime? = null,
            val _utid: Int? = null,
            val year: String? = null,
        ) {
            // Decoded only when the raw element is a JSON object; anything else yields null.
            val iseOdds: Map<String, SeasonOddsType>?
                get() = if (iseodds is JsonObject) Serializer.json.decodeFromJsonElement(
                    MapSerializer(String.serializer(), SeasonOddsType.serializer()),
                    iseodds,
                )
                else null

            /**
             * _doc and _id are required, so one malformed entry makes iseOdds throw rather than
             * return null.
             */
            @Serializable
            data class SeasonOddsType(
                val _doc: String,
                val _id: Long,
                val _bid: Long? = null,
                val clientmatchid: Long? = null,
                val odds: OddsOutcome? = null,
            ) {
                /**
                 * Each price is nullable independently, so a market without a draw leaves draw
                 * null.
                 */
                @Serializable
                data class OddsOutcome(
                    val home: Double? = null,
                    val draw: Double? = null,
                    val away: Double? = null,
                )
            }
        }
    }
}
