/*
 * Serializable outcome whose name alone may be missing from the input; id, odds and tbid must be
 * present.
 */
package ag.obraria.sdk.model.internal.dto

import kotlinx.serialization.Serializable

@Serializable
data class OutcomeDTO(
    val id: Long,
    val name: String? = null,
    val odds: Double,
    val tbid: Long,
)
