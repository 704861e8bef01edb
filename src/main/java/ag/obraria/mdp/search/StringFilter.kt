package ag.obraria.mdp.search

import ag.obraria.sdk.utils.Serializer
import ag.obraria.sdk.utils.asJsonPrimitive
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement

/**
 * Creates a filter on a text field
 * @property filterProperty text field to apply filter to
 * @property filterValue list of values to search for on the given field
 */
public data class StringFilter(
    val filterProperty: SearchField,
    val filterValue: List<String>
) : SearchItem<List<String>> {
    override val field: SearchField get() = filterProperty

    override val value: List<String> get() = filterValue

    /**
     * "name" marks the filter kind as "textTerm"; "values" is a JSON array of filterValue, so an
     * empty list is sent as an empty array.
     */
    override fun toJson(): JsonElement = Serializer.json.encodeToJsonElement(
        MapSerializer(String.serializer(), JsonElement.serializer()),
        mapOf(
            "name" to "textTerm".asJsonPrimitive(),
            "field" to filterProperty.toJson(),
            "values" to Serializer.json.encodeToJsonElement(ListSerializer(String.serializer()), filterValue)
        )
    )
}
