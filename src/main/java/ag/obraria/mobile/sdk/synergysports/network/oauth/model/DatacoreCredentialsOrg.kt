/*
 * Serializable organization wrapper whose JSON form holds a single id array.
 */
package ag.obraria.mobile.sdk.synergysports.network.oauth.model

import kotlinx.serialization.Serializable

@Serializable
public data class DatacoreCredentialsOrg(
    public val id: List<String>,
)
