/*
 * Serializable credential payload that bundles an id, a secret, an organization and a sport into
 * one JSON object.
 */
package ag.obraria.mobile.sdk.synergysports.network.oauth.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class DatacoreCredentialRequest(
    @SerialName("credentialId") val credentialId: String,
    @SerialName("credentialSecret") val credentialSecret: String,
    @SerialName("organization") val organization: DatacoreCredentialsOrg,
    @SerialName("sport") val sport: String = "handball",
)
