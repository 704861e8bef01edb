/*
 * Takes the ticket straight from the HeartbeatInit authorization headers, using the value under
 * the first key, with no HTTP call.
 */
package ag.obraria.avvplayer.player.mediasession.heartbeat.v2

import ag.obraria.avvplayer.authorization.AuthorizationProvider
import ag.obraria.avvplayer.authorization.AuthorizationType
import io.reactivex.rxjava3.core.Single

class TokenHeaderTicketProvider(
    private val getTokenHeaderUseCase: AuthorizationProvider
) : TokenProvider {

    override fun invoke(): Single<String> {
        return getTokenHeaderUseCase(AuthorizationType.HeartbeatInit)
            .map {
                // An empty header map yields an empty ticket.
                if (it.keys.isEmpty()) return@map ""
                val firstKey = it.keys.first()
                it[firstKey] ?: "" // only grabs first value of dict
            }
    }
}
