/*
 * Models a credential response that nests its token under a data field.
 */
package ag.obraria.mobile.sdk.synergysports.network.oauth.model

import kotlinx.serialization.Serializable

@Serializable
internal data class DatacoreDCApiCredentialResponse(
    val data: DatacoreDCApiToken
)
