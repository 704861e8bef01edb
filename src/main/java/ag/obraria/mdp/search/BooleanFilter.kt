/*
 * Describes a search filter that matches one field against a true or false value, exposed through
 * the SearchItem interface and serialized to a JSON object for a request.
 */
package ag.obraria.mdp.search

import ag.obraria.sdk.utils.Serializer
import ag.obraria.sdk.utils.asJsonPrimitive
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement

data class BooleanFilter(
    val filterProperty: SearchField,
    val filterValue: Boolean,
) : SearchItem<Boolean> {
    override val field: SearchField get() = filterProperty

    override val value: Boolean get() = filterValue

    /**
     * Builds a map with the fixed name "boolTerm" plus the field and value, then encodes it
     * through the shared Serializer into a JsonObject.
     */
    override fun toJson(): JsonElement = mapOf<String, JsonElement>(
        "name" to "boolTerm".asJsonPrimitive(),
        "field" to filterProperty.toJson(),
        "value" to filterValue.asJsonPrimitive(),
    ).let { Serializer.json.encodeToJsonElement(MapSerializer(String.serializer(), JsonElement.serializer()), it) }
}
