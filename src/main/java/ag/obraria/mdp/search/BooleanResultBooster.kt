/*
 * Describes a scoring booster that adds the given amount for results whose field equals the
 * boolean value; it exposes these through ScoredSearchItem and serializes them to JSON.
 */
package ag.obraria.mdp.search

import ag.obraria.sdk.utils.Serializer
import ag.obraria.sdk.utils.asJsonPrimitive
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement

data class BooleanResultBooster(
    val boostValue: Boolean,
    val boostProperty: SearchField,
    val boostAmount: Double
) : ScoredSearchItem<Boolean> {
    override val value: Boolean get() = boostValue

    override val field: SearchField get() = boostProperty

    override val score: Double get() = boostAmount

    /**
     * Unlike BooleanFilter, this object has no "name" key; the score goes under "boost", e.g.
     * field plus value true plus boost 2.5.
     */
    override fun toJson(): JsonElement = mapOf<String, JsonElement>(
        "field" to boostProperty.toJson(),
        "value" to boostValue.asJsonPrimitive(),
        "boost" to boostAmount.asJsonPrimitive()
    ).let { Serializer.json.encodeToJsonElement(MapSerializer(String.serializer(), JsonElement.serializer()), it) }
}
