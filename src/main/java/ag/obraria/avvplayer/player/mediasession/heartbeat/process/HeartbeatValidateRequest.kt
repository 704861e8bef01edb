/*
 * Sends a heartbeat validation POST carrying the ticket and maps the reply to an
 * Observable<Boolean>. The ticket goes into the request's post data in the constructor, using the
 * appender that matches the body type, before start runs anything. start executes the request
 * synchronously when subscribed, parses the reply with HeartbeatResponseParser, and then emits
 * true or a HeartbeatValidationError. An exception thrown by execute or parse is passed to onError
 * by Observable.create.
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

internal class HeartbeatValidateRequest(
    val request: HttpRequestDefinition,
    ticket: String
) {

    /**
     * A MULTIPART body gets a form field and a JSON body gets a property; any other body, or
     * non-POST data, gets no ticket.
     */
    init {
        val postRequestData = request.requestData
        if (postRequestData is PostRequestData) {
            if (postRequestData.bodyType == PostRequestData.BodyType.MULTIPART) {
                postRequestData.transformMultipartParams(
                    TicketPostParamsAppender(
                        ticket
                    )
                )
            } else if (postRequestData.bodyType == PostRequestData.BodyType.JSON) {
                postRequestData.transformJsonBody(
                    TicketJsonBodyAppender(
                        ticket
                    )
                )
            }
        }
    }

    private class TicketPostParamsAppender(private val ticket: String) : MultipartParamsTransformer {

        override fun transform(postParams: MutableMap<String, String>): MutableMap<String, String> {
            // An existing ticket entry is overwritten, not duplicated.
            return postParams.apply { this["ticket"] = ticket }
        }
    }

    private class TicketJsonBodyAppender(private val ticket: String) : JsonBodyTransformer {

        override fun transform(postBody: JSONObject): String {
            // JSONObject.put replaces an existing ticket property, and the serialized object
            // becomes the new body.
            return postBody.put("ticket", ticket).toString()
        }
    }

    fun start(): Observable<Boolean> {
        return Observable.create { emitter ->
            val response = HttpRequest(request).execute()
            val parsedContent = response.parse(HeartbeatResponseParser())

            // A disposed subscriber gets nothing at all; otherwise onComplete follows, and it is
            // ignored after an error because the emitter is already terminated.
            if (!emitter.isDisposed) {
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
