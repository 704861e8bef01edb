/*
 * Builds a filter whose field is always SearchField.TYPE and writes it to JSON as a textTerm
 * filter, with each result type given by its document-type string.
 */
package ag.obraria.mdp.search

import ag.obraria.sdk.utils.Serializer
import ag.obraria.sdk.utils.asJsonPrimitive
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement

/**
 * Filters the search by the entity types to find
 * @property filterValue result types to filter by
 */
public data class TypeFilter(
    val filterValue: List<SearchResultType>
): SearchItem<List<SearchResultType>> {
    /**
     * This is set in the class body rather than the constructor, so equals, hashCode, copy and
     * toString leave it out.
     */
    val filterProperty: SearchField = SearchField.TYPE

    override val field: SearchField get() = filterProperty

    override val value: List<SearchResultType> get() = filterValue

    /**
     * For filterValue [CONTEST, PLAYER], the values array is ["MATCH", "PERSON"], because each
     * entry goes through SearchResultType.toJson.
     */
    override fun toJson(): JsonElement = Serializer.json.encodeToJsonElement(
        MapSerializer(String.serializer(), JsonElement.serializer()),
        mapOf(
            "name" to "textTerm".asJsonPrimitive(),
            "field" to filterProperty.toJson(),
            "values" to JsonArray(filterValue.map { it.toJson() })
        )
    )
}
