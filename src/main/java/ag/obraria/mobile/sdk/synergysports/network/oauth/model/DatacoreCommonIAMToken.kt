/*
 * Serializable holder for a token response; SerialName maps snake_case JSON keys such as
 * access_token and expires_in onto Kotlin properties.
 */
package ag.obraria.mobile.sdk.synergysports.network.oauth.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class DatacoreCommonIAMToken(
    @SerialName("access_token") val token: String,
    @SerialName("token_type") val tokenType: String,
    @SerialName("expires_in") val expiresIn: Long,
)
