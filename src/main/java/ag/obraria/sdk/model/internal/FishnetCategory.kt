/*
 * Serializable category record; when decoding, the country, the raw _sk JSON and the tournament
 * list may be absent and then default to null.
 */
package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class FishnetCategory(
    val _doc: String,
    val _id: Long,
    val _rcid: Long,
    val _sid: Long,
    val cc: FishnetCountry? = null,
    val name: String,
    internal val _sk: JsonElement? = null,
    val tournaments: List<FishnetTournament>? = null
)
