/*
 * Requests an OAuth token by posting the configured client id, secret and organization id to the
 * v1/oauth2/rest/token path, keeping the scheme and host already set on the caller's builder.
 */
package ag.obraria.mobile.sdk.synergysports.network.oauth

import ag.obraria.mobile.sdk.synergysports.ClientConfig
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkUseCase
import ag.obraria.mobile.sdk.synergysports.network.common.Networking
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkResponse
import ag.obraria.mobile.sdk.synergysports.network.oauth.model.DatacoreCredentialRequest
import ag.obraria.mobile.sdk.synergysports.network.oauth.model.DatacoreCredentialsOrg
import ag.obraria.mobile.sdk.synergysports.network.oauth.model.DatacoreDCApiCredentialResponse
import io.ktor.http.URLBuilder

internal class DatacoreDCApiLoginUseCase(override val clientConfig: ClientConfig.DcClientConfig) :
    NetworkUseCase<DatacoreDCApiCredentialResponse>() {

    override suspend fun provideRequest(builder: URLBuilder): NetworkResponse<DatacoreDCApiCredentialResponse> {
        // Assigning pathSegments replaces any path already on the builder rather than appending to
        // it.
        builder.pathSegments = listOf("v1", "oauth2", "rest", "token")
        val effectiveUrl = builder.build()

        val request = DatacoreCredentialRequest(
            credentialId = clientConfig.clientId,
            credentialSecret = clientConfig.clientSecret,
            organization = DatacoreCredentialsOrg(listOf(clientConfig.orgId)),
        )

        // The POST result is returned unchanged.
        return Networking.post(effectiveUrl, request)
    }
}
