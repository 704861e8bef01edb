/*
 * Serializable record with required _doc and _id; name and status may be absent and default to
 * null.
 */
package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable

@Serializable
data class FishnetStatus (
    val _doc: String,
    val _id: Long,
    val name: String? = null,
    val status: String? = null,
)
