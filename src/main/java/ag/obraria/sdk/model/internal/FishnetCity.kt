/*
 * Serializable city record; both the id and the name must be present when decoding.
 */
package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable

@Serializable
data class FishnetCity(
    val _id: Long,
    val name: String
)
