package ag.obraria.sdk.model.internal

import kotlinx.serialization.Serializable

/**
 * Phase may be null, and being private only this class reads it.
 */
@Serializable
data class FishnetMatch(
    private val phase: String?,
) {

}
