package ag.obraria.mobile.sdk.synergysports.network.common

import ag.obraria.mobile.sdk.synergysports.ClientConfig
import ag.obraria.mobile.sdk.synergysports.injection.Koin
import ag.obraria.mobile.sdk.synergysports.network.oauth.DatacoreCommonIAMLoginUseCase
import ag.obraria.mobile.sdk.synergysports.network.oauth.DatacoreDCApiLoginUseCase
import ag.obraria.mobile.sdk.synergysports.storage.AuthSessionKey
import ag.obraria.mobile.sdk.synergysports.storage.LocalStorage
import ag.obraria.mobile.sdk.synergysports.util.JwtToken.Companion.parse
import ag.obraria.mobile.sdk.synergysports.util.TokenValidity

import io.github.aakira.napier.Napier
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json

/**
 * Loads the Datacore access token: the stored one while it is usable, else a new
 * client-credential login (Common IAM when an audience is configured, else the DC API login),
 * whose token is stored for the next requests. Null when the login fails.
 */
internal class DcClientStringLoader(
    private val clientConfig: ClientConfig.DcClientConfig,
) : SuspendStringLoader {

    private val mutex = Mutex()

    override suspend fun load(): String? = mutex.withLock {
        val storage = Koin.getKoin().get<LocalStorage>()
        val json = Koin.getKoin().get<Json>()
        val stored = json.parse(storage.getString(AuthSessionKey.AUTH_SESSION), "datacore")
        if (TokenValidity.isUsable(stored, 0L, EXPIRY_MARGIN_MILLIS)) {
            return@withLock stored!!.token
        }
        val token = login()
        if (token != null) {
            storage.putString(AuthSessionKey.AUTH_SESSION, token)
        } else {
            storage.remove(AuthSessionKey.AUTH_SESSION)
        }
        token
    }

    private suspend fun login(): String? {
        val response = if (clientConfig.iamAudience != null) {
            DatacoreCommonIAMLoginUseCase(clientConfig).execute().fold({ it?.token }, { null.also { _ -> Napier.e("Login failed: ${it.message}") } })
        } else {
            DatacoreDCApiLoginUseCase(clientConfig).execute().fold({ it?.data?.token }, { null.also { _ -> Napier.e("Login failed: ${it.message}") } })
        }
        return response
    }

    private companion object {
        /** A token that expires within this time is renewed before it is used. */
        const val EXPIRY_MARGIN_MILLIS = 60_000L
    }
}
