/*
 * Validates a ticket on a fixed period. The ticket is written once into the shared request
 * definition's POST body. Then, on each interval tick, authorization headers are merged into that
 * definition, the request is sent and the parsed reply is checked, so a failed check ends the
 * stream with an error.
 */
package ag.obraria.avvplayer.player.mediasession.heartbeat.v2

import ag.obraria.avvplayer.authorization.AuthorizationProvider
import ag.obraria.avvplayer.authorization.AuthorizationType
import ag.obraria.avvplayer.task.http.HttpRequest
import ag.obraria.avvplayer.task.http.HttpRequestDefinition
import ag.obraria.avvplayer.task.http.HttpResponse
import ag.obraria.avvplayer.task.http.PostRequestData
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

internal class HeartbeatValidator2(
    val validateRequestDef: HttpRequestDefinition,
    val validateIntervalMs: Long,
    val getTokenHeaderUseCase: AuthorizationProvider,
) : HeartbeatValidator {

    private fun addTicketToPostBody(request: HttpRequestDefinition, ticket: String) {
        // Non-POST request data is left unchanged, and so are body types other than multipart or
        // JSON.
        val postRequest = request.requestData as? PostRequestData ?: return

        when (postRequest.bodyType) {
            PostRequestData.BodyType.MULTIPART -> postRequest.transformMultipartParams(TicketFormParams(ticket))
            PostRequestData.BodyType.JSON -> postRequest.transformJsonBody(TicketJsonBody(ticket))
            else -> {}
        }
    }

    override operator fun invoke(ticket: String): Observable<String> {
        addTicketToPostBody(validateRequestDef, ticket)

        // The first tick comes one full validateIntervalMs after subscription, not at once.
        return Observable.interval(validateIntervalMs, TimeUnit.MILLISECONDS)
            .x2 { getTokenHeaderUseCase(AuthorizationType.HeartbeatValidate).flatMapObservable(ParamsToSingle::justParams) }
            .x2<HttpResponse> {
                // Headers pile up in the shared definition across ticks, and a fresh token
                // replaces the old value under the same key.
                validateRequestDef.requestData.headers.putAll(it)
                HttpRequest(validateRequestDef).toObservable()
            }
            .x2 { ResponseToHeartbeat.extractHeartbeat(it) }
            .map { HeartbeatValidationCheck.checkHeartbeat(it) }
    }
}
