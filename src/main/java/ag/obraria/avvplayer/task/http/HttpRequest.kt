/*
 * Builds an OkHttp request once from a request definition, then runs it as a blocking call and
 * wraps the status code and body text in an HttpResponse. Headers, content type and method are
 * fixed in init; the URL is attached only in execute, after the definition reports it valid. The
 * Observable and Single wrappers run that same blocking call on subscription and emit nothing once
 * the subscriber has disposed.
 */
package ag.obraria.avvplayer.task.http

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import java.net.MalformedURLException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

class HttpRequest(
    private val httpClient: OkHttpClient = OkHttpClient.Builder()
        .readTimeout(30, TimeUnit.SECONDS)
        .build(),
    private val requestDef: HttpRequestDefinition
) {

    /**
     * Uses a plain OkHttpClient, so requests built this way lack the 30-second read timeout of the
     * primary default.
     */
    constructor(
        requestDef: HttpRequestDefinition
    ) : this(OkHttpClient(), requestDef)

    private val requestBuilder: Request.Builder = Request.Builder()

    init {
        for (header in requestDef.requestData.headers) {
            requestBuilder.header(header.key, header.value)
        }
        requestDef.requestData.contentType?.let {
            // header() replaces earlier values, so this Content-Type wins over one passed in the
            // header map.
            requestBuilder.header("Content-Type", it)
        }
        requestBuilder.method(requestDef.requestData.method, requestDef.requestData.requestBody)
    }

    @Throws(IOException::class, MalformedURLException::class)
    fun execute(): HttpResponse {
        if (requestDef.isUrlValid) {
            val request = requestBuilder.url(requestDef.url).build()
            val response = httpClient.newCall(request).execute()
            return HttpResponse(response.code, response.body?.string())
        } else throw MalformedURLException(requestDef.url + " is not a valid URL")
    }

    fun toObservable(): Observable<HttpResponse> {
        return Observable.create { emitter ->
            val response = execute()
            if (!emitter.isDisposed) {
                emitter.onNext(response)
                emitter.onComplete()
            }
        }
    }

    fun toSingle(): Single<HttpResponse> {
        return Single.create { emitter ->
            val response = execute()
            if (!emitter.isDisposed) {
                emitter.onSuccess(response)
            }
        }
    }

    override fun toString(): String {

        return "url: ${requestDef.url}\n${requestDef.requestData}\n\n\n"
    }


}
