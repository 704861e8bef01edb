/*
 * Pairs a search field with one long value and a boost amount. ScoredSearchItem reads them as
 * field, value and score, and toJson writes them as one JSON object.
 */
package ag.obraria.mdp.search

import ag.obraria.sdk.utils.Serializer
import ag.obraria.sdk.utils.asJsonPrimitive
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement

data class LongResultBooster(val boostValue: Long, val boostProperty: SearchField, val boostAmount: Double): ScoredSearchItem<Long> {
    override val field: SearchField
        get() = this.boostProperty
    override val score: Double
        get() = this.boostAmount
    override val value: Long
        get() {
            return this.boostValue
        }

    /**
     * With boostValue 7 and boostAmount 1.5 the keys are written as "value": 7 and "boost": 1.5,
     * beside the field's own JSON.
     */
    override fun toJson(): JsonElement {
        val mapPut = mapOf(
                "field" to boostProperty.toJson(),
                "value" to boostValue.asJsonPrimitive(),
                "boost" to boostAmount.asJsonPrimitive(),
        )
        val json = Serializer.json.encodeToJsonElement(MapSerializer(String.serializer(), JsonElement.serializer()),
                mapPut)

        return json
    }
}
