/*
 * Serializable bookmaker record; url and _sk default to null, so input may omit them.
 */
package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class FishnetBookmaker(
    val _doc: String,
    val _id: Long,
    val exchange: Boolean,
    val name: String,
    val url: String? = null,
    val _sk: JsonElement? = null
)
