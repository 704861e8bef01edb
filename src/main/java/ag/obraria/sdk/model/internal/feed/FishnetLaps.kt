/*
 * Serializable name and value pair; both fields accept null.
 */
package ag.obraria.sdk.model.internal.feed

import kotlinx.serialization.Serializable

@Serializable
data class FishnetLaps(
    val name: String?,
    val value: String?
)
