/*
 * Serializable data class for one sport record: its id, name, optional live flag and nested
 * categories.
 */
package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Only _id and name have no default, so input missing either key fails to decode.
 */
@Serializable
data class FishnetSport(
    val _doc: String? = null,
    val _id: Long,
    val _sid: Long? = null,
    internal val _sk: JsonElement? = null,
    val name: String,
    val live : Boolean? = false,
    val realcategories: List<FishnetCategory>? = null
)
