package ag.obraria.mobile.sdk.synergysports.network.common

import ag.obraria.mobile.sdk.synergysports.ClientConfig

import io.ktor.http.URLBuilder
import io.ktor.http.takeFrom

/**
 * Base of the login use cases: the request is built on the Datacore auth URL of the config.
 */
abstract class NetworkUseCase<T> {

    abstract val clientConfig: ClientConfig

    protected abstract suspend fun provideRequest(builder: URLBuilder): NetworkResponse<T>

    suspend fun execute(): NetworkResponse<T> {
        val authUrl = (clientConfig as ClientConfig.DcClientConfig).datacoreAuthUrl
        return provideRequest(URLBuilder().takeFrom(System.getProperty("livescore.host.datacore", authUrl)))
    }
}
