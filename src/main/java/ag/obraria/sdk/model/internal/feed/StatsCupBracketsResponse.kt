/*
 * Serializable wrapper holding bracket events in doc, a required field with no default.
 */
package ag.obraria.sdk.model.internal.feed

import kotlinx.serialization.Serializable

@Serializable
data class StatsCupBracketsResponse(
    val doc: List<BracketsEvent>
)
