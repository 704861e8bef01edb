/*
 * Serializable outcome record whose odds and tbid must be present when decoding, while id and name
 * default to null if absent.
 */
package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable

@Serializable
data class FishnetOutcome(
    val id: String? = null,
    val name: String? = null,
    val odds: String,
    val tbid: String,
)
