/*
 * Parsed sport-odds feed response: a list of docs plus the query URL. Each doc nests odd types
 * under two string keys. Odd types keep their outcomes as raw JSON, which `getOutcomes` decodes
 * with `Serializer.json` only when called.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetOutcome
import ag.obraria.sdk.utils.Serializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Neither field has a default, so a payload missing `doc` or `queryUrl` fails to decode.
 */
@Serializable
data class FishnetSportOdds(
    val doc: List<Doc>,
    val queryUrl: String
) {
    /**
     * Every field defaults to null, so a doc missing any of them still decodes.
     */
    @Serializable
    data class Doc(
        val data: Map<String, Map<String, FishnetOddType>>? = null,
        val _dob: Long? = null,
        val event: String? = null,
        val _maxage: Long? = null
    )

    /**
     * `outcomes` stays a raw `JsonElement` so both the object and the array shape decode.
     * `getOutcomes` re-decodes it on every call. A primitive or null there yields null. In the
     * array case, outcomes sharing a key keep only the last one.
     */
    @Serializable
    data class FishnetOddType(
        val _doc: String,
        val bookmakerid: Long? = null,
        val matchid: Long? = null,
        val oddstype: String? = null,
        val oddstypeid: String? = null,
        internal val outcomes: JsonElement,
        val updated_uts: Long? = null
    ) {
        // Outcomes arrive either keyed by name or as a list; a list is keyed by name, then id, then "".
        fun getOutcomes(): Map<String, FishnetOutcome>? =
            when (outcomes) {
                is JsonObject -> Serializer.json.decodeFromJsonElement(
                    MapSerializer(String.serializer(), FishnetOutcome.serializer()),
                    outcomes
                )
                is JsonArray -> Serializer.json.decodeFromJsonElement(
                    ListSerializer(FishnetOutcome.serializer()),
                    outcomes
                ).associateBy { it.name ?: it.id ?: "" }
                else -> null
            }
    }
}
