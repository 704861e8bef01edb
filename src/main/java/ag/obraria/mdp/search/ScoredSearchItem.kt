/*
 * A search hit: the field it matched, its value, score and JSON.
 */
package ag.obraria.mdp.search

import kotlinx.serialization.json.JsonElement

interface ScoredSearchItem<T> {
    val field: SearchField

    val value: T

    val score: Double

    fun toJson(): JsonElement
}
