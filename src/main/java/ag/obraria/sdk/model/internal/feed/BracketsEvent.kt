/*
 * Serializable wrapper around a required brackets payload; decoding fails if `data` is absent.
 */
package ag.obraria.sdk.model.internal.feed

import kotlinx.serialization.Serializable

@Serializable
data class BracketsEvent(
    val data: BracketsData
)
