/*
 * Models a bookmaker-odds feed response in which each Doc and each Bet keep part of their payload
 * as raw JSON and decode it only when asked. getData turns a Doc's data object into a two-level
 * map keyed by Long with Bet leaves, and each Bet's getOutcomes turns its outcomes into a map
 * keyed by outcome id. Both use the shared Serializer.json configuration, return null for
 * unsupported JSON shapes, and cache nothing, so every call decodes again.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetOutcome
import ag.obraria.sdk.utils.Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

@Serializable
data class FishnetBookmakerOdds(
    val doc: List<FishnetBookmakerOdds.Doc>,
    val queryUrl: String
) {
    /**
     * Keeping data as a JsonElement lets a Doc decode whatever shape data has; only getData
     * requires the nested object form.
     */
    @Serializable
    data class Doc(
        internal val data: JsonElement,
        @SerialName("_dob")
        val _dob: Long,
        val event: String,
        @SerialName("_maxage")
        val _maxage: Long,
    ) {
        /**
         * Object keys arrive as strings and must parse as Long at both levels, so {"5": {"7":
         * {...}}} yields 5 → 7 → Bet, while a non-numeric key makes decoding throw rather than
         * return null.
         */
        fun getData(): Map<Long, Map<Long, Bet>>? = when (data) {
            is JsonObject -> Serializer.json.decodeFromJsonElement(
                deserializer = MapSerializer(keySerializer = Long.serializer(), valueSerializer = MapSerializer(keySerializer = Long.serializer(), valueSerializer = Bet.serializer())),
                element = data
            )
            else -> null
        }

        @Serializable
        data class Bet(
            @SerialName("_doc")
            val _doc: String,
            val matchid: Long,
            val clientmatchid: String? = null,
            val bookmakerid: Long? = null,
            val bookmakerbetid: String? = null,
            val oddstype: String? = null,
            val oddstypeshort: String? = null,
            @SerialName("oddstypeid")
            val oddstypeid: String? = null,
            internal val outcomes: JsonElement,
            val livebet: Boolean,
            val ismatchodds: Boolean,
            val extra: String? = null,
            val active: Boolean,
            val betstop: Boolean,
            val clientbetnumber: Long? = null,
            val updated_uts: Long,
            val hcp: Hcp? = null
        ) {
            /**
             * In the object form, a key "3" becomes 3L. In the array form, an outcome named "2"
             * maps to 2, names such as "X" or null are dropped, and duplicate ids keep the last
             * outcome because toMap overwrites.
             */
            fun getOutcomes(): Map<Long, FishnetOutcome>? = when (val outcomes = this.outcomes) {
                is JsonObject -> {
                    Serializer.json.decodeFromJsonElement(
                        deserializer = MapSerializer(keySerializer = Long.serializer(), valueSerializer = FishnetOutcome.serializer()),
                        element = outcomes
                    )
                }
                // Array form: key each outcome by its numeric name, skipping the rest
                is JsonArray -> {
                    Serializer.json.decodeFromJsonElement<List<FishnetOutcome>>(
                        deserializer = ListSerializer(elementSerializer = FishnetOutcome.serializer()),
                        element = outcomes
                    ).mapNotNull { outcome ->
                        outcome.name?.toLongOrNull()?.let { outcomeId ->
                            outcomeId to outcome
                        }
                    }.toMap()
                }

                else -> null
            }
        }

        /**
         * All three fields lack defaults, so a present hcp missing any of them fails decoding of
         * the whole Bet.
         */
        @Serializable
        data class Hcp(
            val name: String,
            val id: Long,
            val value: String
        )
    }
}
