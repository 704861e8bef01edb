/*
 * Performs the same access check as a Single, but addresses the content through the URL path
 * contents/{id}/check-access, and the type field of the body is never sent. Subscribing builds the
 * request, enqueues it via the Firebase performance wrapper and emits from OkHttp's callback
 * thread, skipping each emission once the subscriber is disposed.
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

internal class OTTApiV3OkHttpImpl(
    private val endpoint: String,
    logger: SRDxpLogger? = null
) : OTTApi {

    /**
     * Each instance builds its own client and interceptor, so separate instances share no
     * connection pool.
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
        return Single.create { emitter ->
            val relativePath = "contents/${body.contentId}/check-access"
            // Concatenation needs a trailing slash on the endpoint: contentId 42 with an endpoint
            // ending in v3/ gives v3/contents/42/check-access.
            val requestUrl = "$endpoint$relativePath"
            val authorizationHeader = "Authorization" to bearer
            val contentTypeHeader = "Content-Type" to "application/json"
            val acceptHeader = "Accept" to "application/json"

            // The content id is part of the URL, the body is an empty JSON object
            val emptyJsonRequestBody = "{}"
                .toRequestBody("application/json".toMediaType())

            // Request building can throw, for example on an invalid URL; that becomes an error
            // emission rather than escaping create.
            try {
                val request = Request.Builder()
                    .url(requestUrl)
                    .addHeader(authorizationHeader.first, authorizationHeader.second)
                    .addHeader(contentTypeHeader.first, contentTypeHeader.second)
                    .addHeader(acceptHeader.first, acceptHeader.second)
                    .method("POST", emptyJsonRequestBody)
                    .build()

                FirebasePerfOkHttpClient.enqueue(client.newCall(request), object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        if (!emitter.isDisposed) {
                            emitter.onError(e)
                        }
                    }

                    override fun onResponse(call: Call, response: Response) {
                        try {
                            // Reading the body closes it; a missing body counts as empty.
                            val jsonResponse = response.body?.string().orEmpty()
                            // Failed statuses and empty bodies succeed with data null, so only
                            // transport, read or parse failures reach onError.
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
                            // Gson parse errors on malformed JSON land here.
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
