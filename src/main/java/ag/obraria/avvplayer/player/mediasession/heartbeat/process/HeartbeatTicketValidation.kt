/*
 * Validates a heartbeat ticket with one POST and reports the outcome as an Observable<Boolean>.
 * The constructor adds the ticket to the request definition's post data through a transformer
 * chosen by body type, so this happens before start executes the request. start runs the call
 * synchronously inside Observable.create, parses the reply with HeartbeatResponseParser, and emits
 * either true followed by completion or a HeartbeatValidationError.
 */
package ag.obraria.avvplayer.player.mediasession.heartbeat.process

import ag.obraria.avvplayer.player.error.PlayerError
import ag.obraria.avvplayer.player.error.PlayerError.ErrorCode
import obraria.avvplayer.player.mediasession.heartbeat.HeartbeatResponseParser
import ag.obraria.avvplayer.task.http.HttpRequest
import ag.obraria.avvplayer.task.http.HttpRequestDefinition
import ag.obraria.avvplayer.task.http.PostRequestData
import ag.obraria.avvplayer.task.http.PostRequestData.JsonBodyTransformer
import ag.obraria.avvplayer.task.http.PostRequestData.MultipartParamsTransformer
import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject

internal class HeartbeatTicketValidation(
    val request: HttpRequestDefinition,
    ticket: String
) {

    /**
     * Only MULTIPART and JSON bodies receive the ticket; other body types, and request data that
     * is not PostRequestData, are sent unchanged.
     */
    init {
        val postRequestData = request.requestData
        if (postRequestData is PostRequestData) {
            if (postRequestData.bodyType == PostRequestData.BodyType.MULTIPART) {
                postRequestData.transformMultipartParams(ValidateTicketPostParams(ticket))
            } else if (postRequestData.bodyType == PostRequestData.BodyType.JSON) {
                postRequestData.transformJsonBody(ValidateJsonBodyTicket(ticket))
            }
        }
    }

    private class ValidateTicketPostParams(private val ticket: String) : MultipartParamsTransformer {

        override fun transform(postParams: MutableMap<String, String>): MutableMap<String, String> {
            // Setting the key replaces any ticket already in the params map.
            return postParams.apply { this["ticket"] = ticket }
        }
    }

    private class ValidateJsonBodyTicket(private val ticket: String) : JsonBodyTransformer {

        override fun transform(postBody: JSONObject): String {
            return postBody.put("ticket", ticket).toString()
        }
    }

    fun start(): Observable<Boolean> {
        return Observable.create { emitter ->
            val response = HttpRequest(request).execute()
            val parsedContent = response.parse(HeartbeatResponseParser())
            if (!emitter.isDisposed) {
                // Both the HTTP status and the parsed result must succeed; a reply that cannot be
                // parsed gives an empty message and resultCode -1.
                if (response.isSuccess && parsedContent != null && parsedContent.isSuccess) {
                    emitter.onNext(true)
                } else {
                    emitter.onError(
                        PlayerError.fromTypeWithDescription(
                            ErrorCode.HeartbeatValidationError,
                            parsedContent?.messageText.orEmpty(),
                            parsedContent?.resultCode ?: -1
                        )
                    )
                }
                emitter.onComplete()
            }
        }
    }
}
