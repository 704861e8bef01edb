/*
 * Kotlinx-serializable primary-position record carrying a position string and sport id, plus name,
 * short name and abbreviation.
 */
package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable

@Serializable
data class PrimaryPosition(
    val _doc: String,

    val _id: Long,
    val _position: String,
    val _sportid: Long,
    val name: String,
    val shortname: String,
    val abbr: String
)
