/*
 * Gets HeartbeatInit authorization headers, adds them to the initialize request, runs that
 * request, and returns the parsed ticket, failing the Single otherwise.
 */
package ag.obraria.avvplayer.player.mediasession.heartbeat.v2

import ag.obraria.avvplayer.authorization.AuthorizationProvider
import ag.obraria.avvplayer.authorization.AuthorizationType
import ag.obraria.avvplayer.player.error.PlayerError
import ag.obraria.avvplayer.player.error.PlayerError.ErrorCode
import obraria.avvplayer.player.mediasession.heartbeat.HeartbeatResponse
import obraria.avvplayer.player.mediasession.heartbeat.HeartbeatResponseParser
import ag.obraria.avvplayer.task.http.HttpRequest
import ag.obraria.avvplayer.task.http.HttpRequestDefinition
import io.reactivex.rxjava3.core.Single

/**
 * Get heartbeat auth headers, perform single call to get heartbeat ticket.
 * Meant to be passed as [HeartbeatTicketManager]'s [getHeartbeatTicketUseCase]
 *
 * */
class InitializeTicketProvider(
    private val initializeRequest: HttpRequestDefinition,
    private val getTokenHeaderUseCase: AuthorizationProvider
) : TokenProvider {

    override fun invoke(): Single<String> {
        // The headers go into the shared request definition's header map, so repeated calls
        // overwrite entries that have the same name.
        return getTokenHeaderUseCase(AuthorizationType.HeartbeatInit)
            .map { initializeRequest.requestData.headers.putAll(it) }
            .flatMap {
                HttpRequest(initializeRequest).toSingle()
            }
            .map {
                val parsedInitialization: HeartbeatResponse? = it.parse(HeartbeatResponseParser())
                // A null parse and a false isSuccess both reach the throw, which map turns into an
                // error carrying the message and resultCode, or -1 when nothing was parsed.
                if (parsedInitialization?.isSuccess == true) {
                    return@map parsedInitialization.dataText
                }
                throw PlayerError.fromTypeWithDescription(
                    ErrorCode.HeartbeatInitError,
                    parsedInitialization?.messageText.orEmpty(),
                    parsedInitialization?.resultCode ?: -1
                )
            }
    }
}
