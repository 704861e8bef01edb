package ag.obraria.mdp.search

import ag.obraria.sdk.utils.Serializer
import ag.obraria.sdk.utils.asJsonPrimitive
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement

/**
 * Applies a boost to a special property value for a specific field
 * @property boostValue enum value to boost, such as "TOURNAMENT"
 * @property boostProperty field to boost, such as SearchField.TYPE
 * @property boostAmount factor to boost the results with a matching value
 */
public data class PropertyResultBooster(
    val boostValue: SearchResultType,
    val boostProperty: SearchField,
    val boostAmount: Double
): ScoredSearchItem<SearchResultType> {
    override val field: SearchField get() = boostProperty

    override val value: SearchResultType get() = boostValue

    override val score: Double get() = boostAmount

    /**
     * Same shape as StringResultBooster, but the value is the result type's doc-type name, so
     * PLAYER is sent as "PERSON" and CONTEST as "MATCH".
     */
    override fun toJson(): JsonElement = Serializer.json.encodeToJsonElement(
        MapSerializer(String.serializer(), JsonElement.serializer()),
        mapOf(
            "field" to boostProperty.toJson(),
            "value" to boostValue.toJson(),
            "boost" to boostAmount.asJsonPrimitive()
        )
    )
}
