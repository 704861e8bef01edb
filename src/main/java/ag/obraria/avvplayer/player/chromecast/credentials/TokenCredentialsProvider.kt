package ag.obraria.avvplayer.player.chromecast.credentials

import ag.obraria.avvplayer.authorization.AuthorizationProvider
import ag.obraria.avvplayer.authorization.AuthorizationType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Maps the authorization header map to the value of its first key,
 * or to an empty string when the map is empty.
 */
private object FirstValueMapper : Function<Map<String, String>, String> {
    /**
     * Only the first key's value is used, so with several headers the result depends on the map's
     * iteration order.
     */
    private fun extractFirstValue(input: Map<String, String>): String =
        if (input.keys.isNotEmpty())
            input[input.keys.first()] ?: ""
        else
            ""

    override fun apply(t: Map<String, String>): String = extractFirstValue(t)
}

/**
 * Provides authentication credentials required for Chromecast communication by extracting a token from authorization data.
 *
 * This implementation uses an `AuthorizationProvider` to asynchronously fetch the Chromecast authorization header
 * and transforms the result to return only the first value found in the header map.
 */
internal class TokenCredentialsProvider(
    private val getTokenHeaderUseCase: AuthorizationProvider
) : CredentialsProvider {
    override fun invoke(): Single<String> {
        // Errors from the authorization provider pass through unchanged; only successful maps are
        // reduced.
        return getTokenHeaderUseCase.invoke(AuthorizationType.Chromecast)
            .map(FirstValueMapper)
    }
}
