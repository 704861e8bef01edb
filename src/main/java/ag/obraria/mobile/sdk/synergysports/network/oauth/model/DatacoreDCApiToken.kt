/*
 * Carries a deserialized token string, its token type and a Long expiresIn value.
 */
package ag.obraria.mobile.sdk.synergysports.network.oauth.model

import kotlinx.serialization.Serializable

@Serializable
internal data class DatacoreDCApiToken(
    val token: String,
    val tokenType: String,
    val expiresIn: Long
)
