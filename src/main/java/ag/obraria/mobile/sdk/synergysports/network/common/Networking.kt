/*
 * Wraps Ktor GET and JSON POST calls so each returns a NetworkResponse instead of throwing. Each
 * public call moves to the IO dispatcher, builds the request through configureRoute and hands the
 * response to netCall. configureRoute copies the target URL and adds a shared User-Agent header.
 * netCall maps error statuses through the COMPLETE error mapper, deserializes successful bodies,
 * and turns thrown exceptions into HttpError failures. The dispatcher, config and user agent are
 * resolved from Koin once, while the client and mapper are looked up on every access.
 */
package ag.obraria.mobile.sdk.synergysports.network.common

import ag.obraria.mobile.sdk.synergysports.ClientConfig
import ag.obraria.mobile.sdk.synergysports.SynergySportsInfo
import ag.obraria.mobile.sdk.synergysports.injection.DispatcherType
import ag.obraria.mobile.sdk.synergysports.injection.Koin
import ag.obraria.mobile.sdk.synergysports.network.common.errors.ErrorKind
import ag.obraria.mobile.sdk.synergysports.network.common.errors.ErrorMapper
import ag.obraria.mobile.sdk.synergysports.network.common.errors.HttpError

import io.github.aakira.napier.Napier
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMessageBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.Url
import io.ktor.http.contentType
import io.ktor.http.isSuccess

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named
import kotlin.coroutines.cancellation.CancellationException

internal object Networking : KoinComponent {

    internal val ioDispatcher: CoroutineDispatcher by lazy { Koin.getKoin().get<CoroutineDispatcher>(named(DispatcherType.IO)) }

    private val clientConfig: ClientConfig by lazy { Koin.getKoin().get<ClientConfig>() }

    /**
     * The SDK's own agent comes first, then the configured ones, joined by spaces: "A" with ["B",
     * "C"] gives "A B C". It is computed once, so later changes to the config are not picked up.
     */
    internal val userAgent: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val clientList = listOf(SynergySportsInfo.instance.userAgent)
        val userAgentList = clientList + clientConfig.userAgents
        userAgentList.joinToString(" ")
    }

    /**
     * Looked up from Koin on each access rather than cached, unlike the lazy fields above.
     */
    internal val httpClient: HttpClient
        get() = Koin.getKoin().get<HttpClient>(named("synergy"))

    internal val completeErrorResolver: ErrorMapper
        get() = Koin.getKoin().get<ErrorMapper>(named(ErrorKind.COMPLETE))

    internal suspend inline fun configureRoute(template: HttpRequestBuilder,
                                              request: Url,
                                              crossinline bodyConfigurer: suspend HttpMessageBuilder.() -> Unit) {
        // Only protocol, host and port are copied directly; the path comes from RequestUrlBuilder,
        // and the request's query parameters are then appended to what it returns.
        template.url {
            protocol = request.protocol
            host = request.host
            port = request.port
            RequestUrlBuilder.buildUrl(request, this).appendAll(request.parameters)
        }

        template.header(HttpHeaders.UserAgent, userAgent)
        // The caller's configurer runs last, so it sees the finished URL and User-Agent header and
        // can add further headers.
        bodyConfigurer(template)
    }

    /**
     * Builds the URLBuilder into a Url first, then follows the same path as the Url overload.
     */
    suspend inline fun <reified R> get(request: URLBuilder,
                                       crossinline bodyConfigurer: suspend HttpMessageBuilder.() -> Unit): NetworkResponse<R> =
        get<R>(request.build(), bodyConfigurer)

    suspend inline fun <reified R> get(request: Url): NetworkResponse<R> {
        return get<R>(request) {}
    }

    suspend inline fun <reified R> get(request: Url,
                                       crossinline bodyConfigurer: suspend HttpMessageBuilder.() -> Unit): NetworkResponse<R> {
        // Switching here keeps the network call on the IO dispatcher whatever context the caller
        // suspends from.
        return withContext(ioDispatcher) {
            netCall<R> {
                httpClient.get {
                    configureRoute(this, request, bodyConfigurer)
                }
            }
        }
    }

    suspend inline fun <reified R, reified B> post(request: Url, body: B): NetworkResponse<R> {
        return postWith<R, B>(request, body) {}
    }

    suspend inline fun <reified R, reified B> postWith(request: Url,
                                                       body: B,
                                                       crossinline bodyConfigurer: suspend HttpMessageBuilder.() -> Unit): NetworkResponse<R> {
        return withContext(ioDispatcher) {
            netCall<R> {
                httpClient.post {
                    configureRoute(this, request, bodyConfigurer)
                    // The content type is set after the caller's configurer, so the body is always
                    // sent as JSON, serialized using the reified type B.
                    contentType(ContentType.Application.Json)
                    setBody(body)
                }
            }
        }
    }

    internal suspend inline fun <reified R> netCall(
        block: () -> HttpResponse
    ): NetworkResponse<R> {
        return try {
            val networkResponse = block()

            // Any non-2xx status, redirects included, skips deserialization and becomes a failure
            // built by the error mapper.
            if (!networkResponse.status.isSuccess()) {
                val errorFromHttpStatus = completeErrorResolver.mapError(networkResponse)!!
                return NetworkResponse.failure(errorFromHttpStatus!!)
            }

            // Deserializes the successful response body into R
            NetworkResponse.success(networkResponse.resolveBody<R>())
        }
        catch (ex: Throwable) {
            // Cancellation is rethrown so coroutine cancellation still propagates instead of
            // becoming a failure result.
            if (ex is CancellationException) throw ex
            Napier.e("Network response completed with exception: ${ex.message}\n${ex.cause}")

            // Every other throwable, including a body that fails to deserialize into R, becomes an
            // HttpError carrying the message, the stack trace and the original exception.
            NetworkResponse.failure(
                HttpError(
                    null,
                    "Unhandled networking exception",
                    "Network call failed: ${ex.message}\n${ex.stackTraceToString()}",
                    null,
                    ex
                )
            )
        }
    }
}
