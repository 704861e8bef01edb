package ag.obraria.avvplayer.authorization

import io.reactivex.rxjava3.core.Single

/**
 * Adds no authorization: every request type gets an empty header map.
 */
class EmptyAuthorizationProvider : AuthorizationProvider {
    override fun invoke(type: AuthorizationType): Single<Map<String, String>> =
        Single.just(emptyMap())
}
