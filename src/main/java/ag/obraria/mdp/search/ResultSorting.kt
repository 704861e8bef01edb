package ag.obraria.mdp.search

import ag.obraria.sdk.utils.Serializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement

/**
 * Sorting to apply to the search results
 * @property sortProperty field to sort by
 * @property sortOrder direction to sort by
 */
public data class ResultSorting(
    val sortProperty: SearchField,
    val sortOrder: SortDirection
) {
    /**
     * Produces an object with "field" and "order" keys, each holding the enum's own JSON form;
     * mapOf keeps this key order.
     */
    internal fun toJson(): JsonElement = Serializer.json.encodeToJsonElement(
        MapSerializer(String.serializer(), JsonElement.serializer()),
        mapOf(
            "field" to sortProperty.toJson(),
            "order" to sortOrder.toJson()
        )
    )
}
