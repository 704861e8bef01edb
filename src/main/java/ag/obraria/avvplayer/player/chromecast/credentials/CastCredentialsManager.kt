/*
 * Produces the Chromecast credentials string as a Single that does its work on subscription. It
 * may first run the heartbeat init request and put the returned ticket into the credentials
 * request body. It then runs the credentials request and emits that response's data field. A
 * missing credentials request yields an empty string, while a failed credentials response or an
 * I/O error yields ChromecastCredentialsNotLoaded. The emit helpers drop results once the emitter
 * has terminated or been disposed.
 */
package ag.obraria.avvplayer.player.chromecast.credentials

import ag.obraria.avvplayer.player.chromecast.Chromecast
import ag.obraria.avvplayer.player.error.PlayerError
import obraria.avvplayer.player.mediasession.heartbeat.HeartbeatConfig
import obraria.avvplayer.player.mediasession.heartbeat.HeartbeatResponseParser
import obraria.avvplayer.player.mediasession.heartbeat.ValidationMode
import ag.obraria.avvplayer.task.http.HttpRequest
import ag.obraria.avvplayer.task.http.HttpRequestDefinition
import ag.obraria.avvplayer.task.http.HttpResponse
import ag.obraria.avvplayer.task.http.PostRequestData
import ag.obraria.avvplayer.task.parser.TextParser
import ag.obraria.avvplayer.util.Logger
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import java.io.IOException
import org.json.JSONObject

/**
 * Loads the credentials for Chromecast.
 *
 * When the heartbeat uses the default validation mode, a heartbeat ticket is fetched first
 * and added to the credentials request.
 */
internal class CastCredentialsManager(
    heartbeatConfig: HeartbeatConfig,
    chromecastConfig: Chromecast
) : CredentialsProvider {

    /**
     * Extracts the data field from a credentials response body and gives an empty string when it
     * is absent. Invalid JSON throws, and Single.create turns that into an error.
     */
    class TicketResponseParser : TextParser<String> {
        override fun parse(input: String): String {
            val json = JSONObject(input)
            return json.optString("data", "")
        }
    }

    private val tag = "CastCredentialsManager"
    private val heartbeatInitRequest: HttpRequestDefinition?
    private val castCredentialsRequest: HttpRequestDefinition?
    private val shouldFetchHeartbeatTicket: Boolean
    /**
     * Parser applied to the credentials response body in start.
     */
    val parser: TextParser<String> = TicketResponseParser()

    /**
     * The request definitions are captured once here. The ticket step runs only for an enabled
     * heartbeat in DEFAULT validation mode.
     */
    init {
        heartbeatInitRequest = heartbeatConfig.initializeRequest
        castCredentialsRequest = chromecastConfig.credentialsRequest
        shouldFetchHeartbeatTicket =
            (heartbeatConfig.enabled && heartbeatConfig.type == ValidationMode.DEFAULT)
    }

    /**
     * Each call returns a new Single whose HTTP work runs on the subscribing thread, because no
     * scheduler is applied here.
     */
    override fun invoke(): Single<String> {
        return start()
    }

    /**
     * After an error has been emitted, the emitter reports disposed, so a later success from the
     * same run is dropped.
     */
    private fun emitSuccess(emitter: SingleEmitter<String>, result: String) {
        if (!isDisposed(emitter))
            emitter.onSuccess(result)
    }

    private fun emitError(emitter: SingleEmitter<String>, error: PlayerError) {
        if (!isDisposed(emitter))
            emitter.onError(error)
    }

    private fun isDisposed(emitter: SingleEmitter<String>): Boolean {
        return emitter.isDisposed
    }

    private fun start(): Single<String> {
        return Single.create { emitter: SingleEmitter<String> ->
            // exit if no "CastCredentialsRequest" has been set
            if (castCredentialsRequest == null) {
                // Having no credentials request configured means empty credentials, not an error.
                emitSuccess(emitter, "")
                return@create
            }

            // The ticket is best effort: a failed or empty init response leaves the credentials
            // request unchanged. An I/O error at this step has already emitted an error, though.
            if (shouldFetchHeartbeatTicket && heartbeatInitRequest != null) {
                val heartbeatInitResponse = heartbeatInitRequest?.let { loadRequest(it, emitter) }

                val heartbeatResponse =
                    heartbeatInitResponse?.parseBody(HeartbeatResponseParser())

                // only use the ticket of a successful heartbeat init response
                if (heartbeatInitResponse != null && heartbeatInitResponse.isSuccess &&
                    heartbeatResponse != null && heartbeatResponse.data.isNotEmpty()) {
                    addTokenToCredentialsRequest(heartbeatResponse.data)
                }
            }

            // A null response means loadRequest hit an I/O error and already emitted it, so the
            // empty fallback below is dropped by emitSuccess.
            val credentialsResponse = castCredentialsRequest?.let { loadRequest(it, emitter) }
            if (credentialsResponse != null && !credentialsResponse.isSuccess) {
                emitError(emitter, PlayerError.fromType(
                    PlayerError.ErrorCode.ChromecastCredentialsNotLoaded
                ))
                return@create
            }

            val finalResponse =
                credentialsResponse?.parseBody(parser) ?: ""

            emitSuccess(emitter, finalResponse)

        }
    }

    /**
     * Executes the request and logs it at debug or error level depending on success. An
     * IOException emits the not-loaded error and returns null, while other exceptions propagate to
     * Single.create.
     */
    private fun loadRequest(request: HttpRequestDefinition, emitter: SingleEmitter<String>
    ): HttpResponse? {
        val httpRequest = HttpRequest(request)
        Logger.debug(tag, httpRequest.toString())

        return try {
            val httpResponse = httpRequest.execute()
            if (httpResponse.isSuccess) {
                Logger.debug(tag, httpResponse.toString())
            } else {
                Logger.error(tag, httpResponse.toString())
            }
            return httpResponse
        } catch (e: IOException) {
            emitError(emitter, PlayerError.fromType(
                PlayerError.ErrorCode.ChromecastCredentialsNotLoaded
            ))
            null
        }
    }

    /**
     * Only multipart or JSON POST bodies of the credentials request receive the ticket; any other
     * request data is left without it.
     */
    private fun addTokenToCredentialsRequest(ticket: String) {
        // adds the heartbeat ticket to the body of the credentials request
        if (castCredentialsRequest?.requestData is PostRequestData) {
            if ((castCredentialsRequest?.requestData as PostRequestData).bodyType ==
                PostRequestData.BodyType.MULTIPART) {
                (castCredentialsRequest?.requestData as PostRequestData)
                    .transformMultipartParams(TicketPostParams(ticket))
            } else if ((castCredentialsRequest?.requestData as PostRequestData).bodyType ==
                PostRequestData.BodyType.JSON) {
                (castCredentialsRequest?.requestData as PostRequestData)
                    .transformJsonBody(TicketJsonBody(ticket))
            }
        }
    }

    /**
     * Copies the given params and sets ticket, replacing any existing ticket entry.
     */
    class TicketPostParams(private val ticket: String) : PostRequestData.MultipartParamsTransformer {
        override fun transform(postParams: Map<String, String>): MutableMap<String, String> {
            val params = postParams.toMutableMap()
            params["ticket"] = ticket
            return params
        }
    }

    /**
     * Adds ticket to the given JSON object in place, overwriting any existing key, and returns the
     * object serialized.
     */
    class TicketJsonBody(private val ticket: String) : PostRequestData.JsonBodyTransformer {
        override fun transform(postBody: JSONObject): String {
            postBody.put("ticket", ticket)
            return postBody.toString()
        }
    }
}
