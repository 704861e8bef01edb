package ag.obraria.mobile.sdk.synergysports.network.common

import ag.obraria.mobile.sdk.synergysports.ClientConfig
import ag.obraria.mobile.sdk.synergysports.injection.Koin
import obraria.mobile.sdk.synergysports.model.common.PagingParams

import io.ktor.http.HttpHeaders
import org.koin.core.component.KoinComponent
import io.ktor.http.HttpMessageBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.Url
import io.ktor.http.takeFrom

/** Path segments every HBL API route starts with ("api/synergy/app"). */
internal val hblApiBaseRoute: List<String>
    get() = ApiRouteConstants.getHblApiBaseRoute()

/**
 * Base of every use case: picks the back end from the [ClientConfig] in Koin, prepares a
 * [URLBuilder] on its base URL with paging and includes, and runs the matching branch.
 * Datacore requests carry the bearer token of the client-credential login.
 */
abstract class NetworkRequest<R> : KoinComponent {

    /** Paging and includes every use case's parameters carry. */
    interface UseCaseParams {
        val paging: PagingParams
        val includes: List<Endpoint>
    }

    abstract val params: UseCaseParams

    /** Token of the client-credential login, loaded before a Datacore branch runs. */
    private var authToken: String? = null

    /** HBL API branch; the HBL API does not serve every resource. */
    protected open suspend fun provideHBLApiRequest(config: ClientConfig.HblApiConfig, url: URLBuilder): Any? =
        throw UnsupportedOperationException("${this::class.simpleName} is not supported by the HBL API")

    /** Datacore REST API branch. */
    protected abstract suspend fun provideDatacoreApiRequest(config: ClientConfig.DcClientConfig, url: URLBuilder): Any?

    @Suppress("UNCHECKED_CAST")
    suspend fun execute(): NetworkResponse<R> {
        val koin = Koin.getKoin()
        val response = when (val config = koin.get<ClientConfig>()) {
            is ClientConfig.HblApiConfig ->
                provideHBLApiRequest(config, baseUrl(System.getProperty("livescore.host.league", config.hblApiUrl)))

            is ClientConfig.DcClientConfig -> {
                authToken = koin.get<SuspendStringLoader>().load()
                provideDatacoreApiRequest(config, baseUrl(System.getProperty("livescore.host.datacore", config.datacoreApiUrl)))
            }
        }
        return response as NetworkResponse<R>
    }

    private fun baseUrl(base: String): URLBuilder = URLBuilder().takeFrom(base).also { applyPagingAndIncludes(it) }

    /**
     * Puts the paging (limit, offset) and the includes of [params] on the request's query; the
     * ids a use case passes along are already in its path or query.
     */
    protected fun applyPagingAndIncludes(url: URLBuilder, vararg ids: Any?) {
        val paging = params.paging
        url.parameters["limit"] = paging.pageSize.toString()
        url.parameters["offset"] = paging.pageOffset.toString()
        if (params.includes.isNotEmpty()) {
            url.parameters["include"] = params.includes.joinToString(",") { it.value }
        }
    }

    /** Puts the bearer token of the login on a Datacore request; HBL requests carry none. */
    internal fun configureRequest(builder: HttpMessageBuilder) {
        authToken?.let { builder.headers[HttpHeaders.Authorization] = "Bearer $it" }
    }

    protected fun HttpMessageBuilder.configureRequest() = configureRequest(this)

    /** Path segments of a route, e.g. ("handball", "o", orgId, "seasons", id). */
    protected fun pathSegmentsOf(vararg segments: String): List<String> = segments.toList()

    protected fun Url.builder(): URLBuilder = URLBuilder(this)
}
