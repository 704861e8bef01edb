/*
 * Resolves a playable stream URL in up to two HTTP steps and reports it through an RxJava Single.
 * streamUrl picks the access URL from the input map and loads it with the stored request data, a
 * POST by default. If the body is JSON, streamAccess handles it and may issue a second GET to the
 * first stream-access URL, passing that body to the Akamai parser; a non-JSON body goes straight
 * to the Akamai parser. Outcomes are reported through emitStreamUrl or emitError, which skip
 * disposed emitters. One StreamUrls instance, created once with an expiry three minutes after
 * construction, is filled and emitted by every successful call.
 */
package ag.obraria.avvplayer.streamurlproviding.impl.streamaccess

import ag.obraria.avvplayer.player.error.PlayerError
import ag.obraria.avvplayer.player.error.PlayerError.ErrorCode
import ag.obraria.avvplayer.player.settings.PlayerSettings
import ag.obraria.avvplayer.streamurlproviding.StreamUrlProvider
import ag.obraria.avvplayer.streamurlproviding.StreamUrls
import ag.obraria.avvplayer.streamurlproviding.impl.streamaccess.akamai.AkamaiStreamAccessParser
import ag.obraria.avvplayer.streamurlproviding.impl.streamaccess.akamai.StreamAccessStatus
import ag.obraria.avvplayer.task.http.HttpRequest
import ag.obraria.avvplayer.task.http.HttpRequestDefinition
import ag.obraria.avvplayer.task.http.PostRequestData
import ag.obraria.avvplayer.task.http.RequestData
import ag.obraria.avvplayer.task.parser.TextParser
import ag.obraria.avvplayer.util.Logger
import ag.obraria.avvplayer.util.UrlUtil
import ag.obraria.avvplayer.util.isJsonString
import ag.obraria.avvplayer.util.nullIfEmpty
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import java.io.IOException

internal class StreamAccessUrlProvider : StreamUrlProvider {

    override fun getType() = "StreamAccess"

    private var requestData: RequestData = PostRequestData()

    override fun getRequestData() = requestData

    override fun setRequestData(requestData: RequestData) {
        this.requestData = requestData
    }
    private val stringParser = StringParser()
    /**
     * Shared by all streamUrl calls on this instance: each success sets its Main URL, JSON
     * responses also set drmToken, and the same object is emitted again.
     */
    private val result: StreamUrls

    init {
        // The expiry is fixed at construction and not refreshed by later calls; for example, a
        // systemTime of 1,000,000 gives 1,180,000.
        result = StreamUrls(PlayerSettings.instance.systemTime + STREAM_EXPIRATION_FALLBACK_TO_3m)
    }

    private fun addStreamUrlToResult(streamUrl: String?) {
        if (streamUrl != null) result.setStreamUrl(StreamUrls.StreamType.Main, streamUrl)
    }

    @Throws(IOException::class)
    private fun akamaiStreamAccess(response: String, emitter: SingleEmitter<StreamUrls>) {
        val data = AkamaiStreamAccessParser().parse(response)
        val streamUrl = "${data.streamUrl}?hdnea=${data.authentication}"
        if (data.status === StreamAccessStatus.SUCCESS && streamUrl.isNotEmpty()) {
            emitStreamUrl(emitter, streamUrl)
        } else {
            // A failed status that has no error type of its own falls back to
            // StreamAccessLoadError.
            val type = data.status.errorType ?: ErrorCode.StreamAccessLoadError
            val error = PlayerError.fromType(type)
            Logger.error(LOG_TAG, "error= ${error.technicalDescription}")
            emitError(emitter, error)
        }
    }

    private fun emitError(emitter: SingleEmitter<StreamUrls>, error: Throwable) {
        if (!emitter.isDisposed) emitter.onError(error)
    }

    private fun emitStreamUrl(emitter: SingleEmitter<StreamUrls>, fallbackUrl: String?) {
        if (!emitter.isDisposed) {
            // A null or empty URL becomes a StreamAccessStreamNotFound error rather than a success
            // with no stream.
            if (fallbackUrl == null || fallbackUrl.isEmpty()) {
                emitError(emitter, PlayerError.fromType(ErrorCode.StreamAccessStreamNotFound))
                return
            }
            addStreamUrlToResult(fallbackUrl)
            emitter.onSuccess(result)
        }
    }

    @Throws(IOException::class)
    private fun load(request: HttpRequestDefinition, emitter: SingleEmitter<StreamUrls>): String? {
        // On IOException the error is emitted here and null is returned. streamUrl then sees null
        // and calls emitError again, which the isDisposed check skips because the emitter has
        // already terminated.
        return try {
            val httpRequest = HttpRequest(request)
            Logger.debug(LOG_TAG, httpRequest.toString())
            httpRequest.execute().parseBody(stringParser)
        } catch (e: IOException) {
            emitError(emitter, e)
            null
        }
    }

    @Throws(IOException::class)
    private fun streamAccess(response: String, emitter: SingleEmitter<StreamUrls>) {
        val streamAccessResponse = StreamAccessResponseParser().parse(response)
        // Only the exact status "error" fails here, and the parser maps a missing status to it;
        // any other status continues.
        if (streamAccessResponse.status == "error") {
            val error = PlayerError.create(
                streamAccessResponse.code,
                streamAccessResponse.message ?: "",
                streamAccessResponse.message ?: "", streamAccessResponse.code
            )
            Logger.error(LOG_TAG, "error= ${error.technicalDescription}")
            emitError(emitter, error)
            return
        }
        // Only the first stream-access URL is tried, and any further entries are ignored.
        val streamAccessUrl = streamAccessResponse.data?.streamAccess?.firstOrNull()
        val dashStreamUrl = streamAccessResponse.data?.stream
        result.drmToken = streamAccessResponse.data?.drmToken
        var akamaiLoaded = false
        if (streamAccessUrl != null) {
            // An empty first entry skips the second request and falls back to the dash stream.
            streamAccessUrl.nullIfEmpty()?.let {
                val url = UrlUtil.ensureHttps(it)
                try {
                    val httpRequest = HttpRequest(HttpRequestDefinition(url))
                    Logger.debug(LOG_TAG, httpRequest.toString())
                    val akamaiResponse = httpRequest.execute().parseBody(stringParser)
                    if (akamaiResponse != null) {
                        akamaiStreamAccess(akamaiResponse, emitter)
                    } else {
                        emitError(emitter, PlayerError.fromType(ErrorCode.StreamAccessLoadError))
                    }
                } catch (e: IOException) {
                    emitError(emitter, e)
                }
                // Set even when the second request failed, so an error already emitted is not
                // followed by the dash fallback.
                akamaiLoaded = true
            }
        }
        if (!akamaiLoaded) {
            emitStreamUrl(emitter, dashStreamUrl)
        }
    }

    override fun streamUrl(data: HashMap<String, Any>) =
        Single.create { emitter: SingleEmitter<StreamUrls> ->
            try {
                val extractor = StreamAccessUrlExtractor(data)
                val url = extractor.resolveStreamAccessUrl()
                val response = load(HttpRequestDefinition(url, requestData), emitter)
                Logger.debug(LOG_TAG, "response= $response")
                // A null or empty body falls through the elvis to StreamAccessLoadError;
                // isJsonString decides between the JSON stream-access format and the Akamai
                // format.
                response?.let { it.nullIfEmpty() }?.let {
                    if (it.isJsonString()) {
                        streamAccess(it, emitter)
                    } else {
                        akamaiStreamAccess(it, emitter)
                    }
                } ?: emitError(emitter, PlayerError.fromType(ErrorCode.StreamAccessLoadError))
            } catch (throwable: Throwable) {
                // Catches the extractor's IllegalArgumentException and parser failures such as
                // JSONException or ClassCastException, and reports them as errors instead of
                // throwing from the Single.
                emitError(emitter, throwable)
            }
        }

    /**
     * Identity parser, so parseBody returns the raw response text unchanged.
     */
    internal class StringParser : TextParser<String> {
        override fun parse(input: String): String {
            return input
        }
    }

    companion object {
        /**
         * Added to systemTime to set the result's expiry.
         */
        private const val STREAM_EXPIRATION_FALLBACK_TO_3m = 3 * 60 * 1000 // 3m
        private const val LOG_TAG = "StreamAccessProvider"
    }
}
