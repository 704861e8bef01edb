package ag.obraria.mdp.search

import ag.obraria.sdk.utils.Serializer
import ag.obraria.sdk.utils.asJsonPrimitive
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement

/**
 * Applies a boost to an arbitrary string value for a specific field
 * @property boostValue arbitrary string value to boost
 * @property boostProperty field to boost
 * @property boostAmount factor to boost the results with a matching value
 */
public data class StringResultBooster(
    val boostValue: String,
    val boostProperty: SearchField,
    val boostAmount: Double
) : ScoredSearchItem<String> {
    override val field: SearchField get() = boostProperty

    override val value: String get() = boostValue

    override val score: Double get() = boostAmount

    /**
     * The value is sent as the raw string, unlike PropertyResultBooster, which sends an enum's
     * doc-type name; boostAmount is written as a JSON number.
     */
    override fun toJson(): JsonElement = Serializer.json.encodeToJsonElement(
        MapSerializer(String.serializer(), JsonElement.serializer()),
        mapOf(
            "field" to boostProperty.toJson(),
            "value" to boostValue.asJsonPrimitive(),
            "boost" to boostAmount.asJsonPrimitive()
        )
    )
}
