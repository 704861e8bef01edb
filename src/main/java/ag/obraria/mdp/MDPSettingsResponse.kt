/*
 * Serializable pairing of an MDPSettings payload with a hash string.
 */
package ag.obraria.mdp

import kotlinx.serialization.Serializable

@Serializable
data class MDPSettingsResponse(
    val settings: MDPSettings,
    val hash: String
)
