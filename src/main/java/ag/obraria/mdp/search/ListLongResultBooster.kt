/*
 * Pairs a search field with a list of long values and a boost amount. ScoredSearchItem reads them
 * as field, value and score, and toJson writes them as one JSON object.
 */
package ag.obraria.mdp.search

import ag.obraria.sdk.utils.Serializer
import ag.obraria.sdk.utils.asJsonPrimitive
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement

data class ListLongResultBooster(val boostValue: List<Long>, val boostProperty: SearchField, val boostAmount: Double): ScoredSearchItem<List<Long>> {
    override val field: SearchField
        get() = this.boostProperty
    override val score: Double
        get() = this.boostAmount
    override val value: List<Long>
        get() {
            return this.boostValue
        }

    /**
     * Produces {"field": ..., "value": [...], "boost": ...}, where field's JSON comes from
     * SearchField.toJson. With boostValue [3, 4] and boostAmount 2.0, value becomes [3,4] and
     * boost becomes 2.0.
     */
    override fun toJson(): JsonElement {
        val mapPut = mapOf(
                "field" to boostProperty.toJson(),
                "value" to Serializer.json.encodeToJsonElement(ListSerializer(Long.serializer()), boostValue),
                "boost" to boostAmount.asJsonPrimitive(),
        )
        val json = Serializer.json.encodeToJsonElement(MapSerializer(String.serializer(), JsonElement.serializer()),
                mapPut)

        return json
    }
}
