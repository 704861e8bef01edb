package ag.obraria.mobile.sdk.synergysports.network.standings

import ag.obraria.mobile.sdk.synergysports.network.common.NetworkResponse
import ag.obraria.mobile.sdk.synergysports.network.common.Networking
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreStandings
import ag.obraria.mobile.sdk.synergysports.network.common.errors.HttpError

import io.github.aakira.napier.Napier
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.Url
import io.ktor.http.isSuccess
import io.ktor.serialization.ContentConvertException
import io.ktor.util.reflect.typeInfo
import kotlin.coroutines.cancellation.CancellationException

internal class HblStandingsFetch(
    private val route: Url,
    private val useCase: DatacoreStandingsUseCase
) {
    /**
     * Throws only CancellationException; ContentConvertException and any other throwable are
     * returned as failures, so callers only inspect the NetworkResponse.
     */
    internal suspend fun fetch() : NetworkResponse<DatacoreFeed<DatacoreStandings>> {
        try {
            val httpClient = Networking.httpClient

            val response = HttpStatement(
                HttpRequestBuilder().apply {
                    url { RouteUrlConfigurer(route)(this, it) }
                    header(HttpHeaders.UserAgent, Networking.userAgent)
                    // Runs after the Networking.userAgent header is added, so the use case
                    // configures the request on top of it.
                    useCase.configureRequest(this)
                    // Assigned after configureRequest, so any method the use case sets is replaced
                    // here.
                    method = HttpMethod.Get
                },
                httpClient
            ).execute()
            return when(response.status.isSuccess()){
                true -> try {
                    // A ContentConvertException is handled just below; any other exception thrown
                    // here falls through to the outer catch.
                    val feed = response.call.body(typeInfo<DatacoreFeed<DatacoreStandings>>()) as DatacoreFeed<DatacoreStandings>
                    NetworkResponse.success(feed)
                } catch (e: ContentConvertException) {
                    Napier.e("Network response parsing failed with exception: ${e.message}\n${e.cause}")
                    NetworkResponse.failure(
                        HttpError(
                            null,
                            "Deserialization error",
                            "Deserialization failed: ${e.message}\n${e.stackTraceToString()}",
                            null,
                            e
                        )
                    )
                }
                // Unsuccessful responses are turned into an HttpError by the shared resolver.
                false -> {
                    NetworkResponse.failure(Networking.completeErrorResolver.mapError(response)!!)
                }
            }

        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            // Anything else thrown while building, sending or resolving errors ends here and is wrapped
            // as an HttpError carrying the stack trace.
            Napier.e("Network response completed with exception: ${ex.message}\n${ex.cause}")
            return NetworkResponse.failure(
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
