/*
 * A search entry: the field it belongs to, its typed value and JSON form.
 */
package ag.obraria.mdp.search

import kotlinx.serialization.json.JsonElement

interface SearchItem<T> {
    val field: SearchField

    val value: T

    fun toJson(): JsonElement
}
