/*
 * Supplies a stream URL taken straight from the caller's input map, with no network request.
 * streamUrl wraps the work in a Single that reads the "streamUrl" entry and fails with
 * IllegalArgumentException when it is missing, not a String, or empty. Otherwise it emits a
 * StreamUrls holding that value as the Main stream. The stored request data defaults to a GET and
 * is only held and returned here.
 */
package ag.obraria.avvplayer.streamurlproviding.impl

import ag.obraria.avvplayer.streamurlproviding.StreamUrlProvider
import ag.obraria.avvplayer.streamurlproviding.StreamUrls
import ag.obraria.avvplayer.task.http.GetRequestData
import ag.obraria.avvplayer.task.http.RequestData
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

class BaseStreamUrlProvider : StreamUrlProvider {

    override fun getType() = "Base"

    private var requestData: RequestData = GetRequestData()

    override fun getRequestData() = requestData

    override fun setRequestData(requestData: RequestData) {
        this.requestData = requestData
    }

    private fun emitStreamUrl(emitter: SingleEmitter<StreamUrls>, url : String) {
        val result = StreamUrls()
        result.setStreamUrl(StreamUrls.StreamType.Main, url)
        emitter.onSuccess(result)
    }

    override fun streamUrl(data: HashMap<String, Any>): Single<StreamUrls> {

        return Single.create { emitter ->
            val url = data[KEY_STREAM_URL]
            // A missing key reads as null and fails this check too, so an absent value and a
            // wrongly typed one get the same error.
            if (url !is String) {
                emitter.onError(IllegalArgumentException(
                    EXCEPTION_PRE_FIX +
                        data.javaClass.simpleName +
                        " does not include expected Type for key $KEY_STREAM_URL : String"))
                // return@create leaves the lambda, so no success is emitted after the error.
                return@create
            }
            if (url.isEmpty()) {
                emitter.onError(IllegalArgumentException(
                    EXCEPTION_PRE_FIX +
                        data.javaClass.simpleName +
                        " stream Url is empty"))
                return@create
            }

            emitStreamUrl(emitter, url)
        }
    }

    companion object {
        private const val KEY_STREAM_URL = "streamUrl"
        private const val EXCEPTION_PRE_FIX = "Input Data: "
    }
}
