/*
 * Holds one match's document id, match id, home and away team names, and loosely typed JSON for
 * index, types and values. The index and types stay raw JsonElement values and get typed views
 * only when read: getIndex decodes a string list, and typesDict rebuilds a FishnetTranslation map
 * on each access.
 */
package ag.obraria.sdk.model.internal

import ag.obraria.sdk.utils.Serializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

@kotlinx.serialization.Serializable
data class FishnetDetails (
    val _doc: String,
    val _matchid: Long,
    internal val index: JsonElement,
    val teams: HomeAwayTeamNames,
    internal val types: JsonElement? = null,
    val values: Map<String, JsonElement>? = null
) {
    @kotlinx.serialization.Serializable
    data class HomeAwayTeamNames(
        val away: String,
        val home: String
    )

    // The raw index is only decoded when it is a JSON array.
    fun getIndex(): List<String>? {
        if(index is JsonArray)
            return Serializer.json.decodeFromJsonElement(ListSerializer(String.serializer()), index)
        return null
    }

    val typesDict: Map<String, FishnetTranslation>?
        get() {
            // A missing types value, or any JSON that is not an object, gives null rather than an
            // empty map.
            return when (types) {
                is JsonObject -> {
                    val list = mutableMapOf<String, FishnetTranslation>()
                    for(item in types.entries)
                        // jsonPrimitive throws if an entry's value is an object or array, so one
                        // nested value fails the whole map.
                        list[item.key] = FishnetTranslation(item.value.jsonPrimitive.content, item.value.jsonPrimitive.content)

                    return list
                }
                else -> null
            }
        }
}
