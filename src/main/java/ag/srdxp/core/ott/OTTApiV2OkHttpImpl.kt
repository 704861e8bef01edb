/*
 * Performs the access check as a JSON POST to the check-access path under the endpoint, exposed as
 * an RxJava Single. Nothing happens until subscription; then the body is serialized with Gson, the
 * call is enqueued through the Firebase performance wrapper, and the result is emitted from
 * OkHttp's callback thread. Each emission is skipped once the subscriber is disposed.
 */
package ag.srdxp.core.ott

import ag.srdxp.core.http.OkHttpInterceptor
import ag.srdxp.core.util.SRDxpLogger
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Single
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

internal class OTTApiV2OkHttpImpl(
    private val endpoint: String,
    logger: SRDxpLogger? = null
) : OTTApi {

    /**
     * Built once per instance and reused for every call; the interceptor is added even with a null
     * logger, and then it only forwards.
     */
    private val client: OkHttpClient = OkHttpClient.Builder()
        .apply {
            addInterceptor(OkHttpInterceptor(logger))
        }
        .build()

    private val gson: Gson = Gson()

    override fun checkAccess(
        body: CheckAccessPostBody,
        bearer: String
    ): Single<CheckAccessResponse> {
        // The URL is plain concatenation, so the endpoint needs a trailing slash: one ending in
        // api/ gives api/check-access.
        return Single.create { emitter ->
            val requestUrl = "$endpoint" + "check-access"
            val authorizationHeader = "Authorization" to bearer
            val contentTypeHeader = "Content-Type" to "application/json"
            val acceptHeader = "Accept" to "application/json"

            // Both type and contentId go into the JSON payload.
            val jsonData = gson.toJson(body, CheckAccessPostBody::class.java)

            // Request building can throw, for example on a malformed URL; the error is emitted
            // instead of escaping create.
            try {
                val request = Request.Builder()
                    .url(requestUrl)
                    .addHeader(authorizationHeader.first, authorizationHeader.second)
                    .addHeader(contentTypeHeader.first, contentTypeHeader.second)
                    .addHeader(acceptHeader.first, acceptHeader.second)
                    .post("application/json".toMediaType().let { contentType ->
                        jsonData.toRequestBody(contentType)
                    })
                    .build()

                FirebasePerfOkHttpClient.enqueue(client.newCall(request), object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        if (!emitter.isDisposed) {
                            emitter.onError(e)
                        }
                    }

                    override fun onResponse(call: Call, response: Response) {
                        try {
                            // string() reads and closes the body; a missing body becomes an empty
                            // string.
                            val jsonResponse = response.body?.string().orEmpty()
                            // A non-2xx status or an empty body still succeeds, with data null: a
                            // 403 yields CheckAccessResponse(null).
                            if (response.isSuccessful && jsonResponse.isNotEmpty()) {
                                val decodedResponse = gson.fromJson(jsonResponse, CheckAccessResponse::class.java)
                                if (!emitter.isDisposed) {
                                    emitter.onSuccess(decodedResponse)
                                }
                            } else {
                                if (!emitter.isDisposed) {
                                    emitter.onSuccess(CheckAccessResponse(null))
                                }
                            }
                        } catch (e: Exception) {
                            // Read failures and Gson errors on malformed JSON become error
                            // emissions.
                            if (!emitter.isDisposed) {
                                emitter.onError(e)
                            }
                        }
                    }
                })
            } catch (e: Throwable) {
                if (!emitter.isDisposed) {
                    emitter.onError(e)
                }
            }
        }
    }
}
