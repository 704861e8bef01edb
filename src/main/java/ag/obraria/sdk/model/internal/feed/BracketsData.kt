/*
 * Payload pairing an optional bracket and season with roundsets keyed by string.
 */
package ag.obraria.sdk.model.internal.feed

import ag.obraria.sdk.model.internal.FishnetSeason
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so input that omits any of these keys still decodes.
 */
@Serializable
data class BracketsData(
    val bracket: Bracket? = null,
    val season: FishnetSeason? = null,
    val roundsets: Map<String, Roundset> = emptyMap()
)
