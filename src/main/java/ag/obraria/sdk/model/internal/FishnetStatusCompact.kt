/*
 * Serializable record of an id plus an optional status, which defaults to null when absent.
 */
package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable

@Serializable
data class FishnetStatusCompact (
    val id: Long,
    val status: String? = null,
)
