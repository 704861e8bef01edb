/*
 * Serializable ground record whose five fields have no defaults, so each must be supplied.
 */
package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable

@Serializable
data class Ground(
    val _doc: String,
    val _id: Long,
    val name: String,
    val mainid: Long,
    val main: String
)
