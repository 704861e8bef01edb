/*
 * Builds the licence restriction of a search request as a JSON object. Through SearchItem it
 * reports the ID field and a value of false, while toJson writes only the licence name and the ID
 * lists.
 */
package ag.obraria.mdp.search

import ag.obraria.sdk.utils.Serializer
import ag.obraria.sdk.utils.asJsonPrimitive
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement

/**
 * Licence filter for search requests.
 *
 * @property tournamentIds Tournament IDs to use.
 * @property sportIds Sport IDs to use.
 */
data class LicenceFilter(val tournamentIds: List<Long>, val sportIds: List<Long>?): SearchItem<Boolean> {
    override val field: SearchField = SearchField.ID
    /**
     * Starts as false, and value reads it back.
     */
    private var filterValue: Boolean = false
    override val value: Boolean
        get() {
            return this.filterValue
        }

    override fun toJson(): JsonElement {
        // sportIds is only included when present
        val mapPut = buildList {
            add("name" to "licence".asJsonPrimitive())
            // An empty tournament list is still written, as an empty array.
            add("tournamentIds" to Serializer.json.encodeToJsonElement(ListSerializer(Long.serializer()), tournamentIds))
            // With tournamentIds [1, 2] and null sportIds the result is
            // {"name":"licence","tournamentIds":[1,2]}.
            if (sportIds != null) {
                add("sportIds" to Serializer.json.encodeToJsonElement(ListSerializer(Long.serializer()), sportIds))
            }
        }.toMap()
        val json = Serializer.json.encodeToJsonElement(MapSerializer(String.serializer(), JsonElement.serializer()), mapPut)

        return json
    }
}
