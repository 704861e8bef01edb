/*
 * Kotlinx-serializable position record; property names, leading underscores included, are its
 * serialized field keys.
 */
package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable

@Serializable
data class PositionData(
    val _doc: String,

    val _id: Long,
    val name: String,
    val shortname: String,
    val cssclass: String,
    val position: Int
)
