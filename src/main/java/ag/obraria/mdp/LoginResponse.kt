/*
 * Serializable login reply holding an access token; serverTimestamp decodes as null when missing.
 */
package ag.obraria.mdp

import kotlinx.serialization.Serializable

@Serializable
data class LoginResponse(
    val accessToken: String,
    val serverTimestamp: Long? = null
)
