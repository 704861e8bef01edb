package ag.obraria.mobile.sdk.synergysports.network.persons

import ag.obraria.mobile.sdk.synergysports.ApiConfig
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkRequest2
import ag.obraria.mobile.sdk.synergysports.network.common.Networking

import io.ktor.http.g3
import io.ktor.http.l2

import kotlinx.coroutines.withContext

class PersonsUseCase(private val params: RequestParams = RequestParams()) :
    NetworkRequest2() {

    /**
     * Defaults request no specific ids, ten per page and no includes.
     */
    data class RequestParams(
        val personIds: List<String> = emptyList(),
        override val paging: PagingParams = PagingParams(
            limit = 10,
        ),
        override val includes: List<Endpoint> = emptyList(),
    ) : NetworkRequest2.UseCaseParams

    override fun getParams(): RequestParams {
        return params
    }

    override suspend fun requestHbl(
        apiConfig: ApiConfig.HblApiConfig,
        requestUrl: l2,
    ): Any? {
        // Persons are served only through the DC client config; an HBL config always fails here.
        throw UnsupportedOperationException("${PersonsUseCase::class.simpleName} is not supported for HBL API")
    }

    override suspend fun requestPersons(
        dcClientConfig: ApiConfig.DcClientConfig,
        requestUrl: l2,
    ): Any? {
        requestUrl.z(pathSegments("handball", "o", dcClientConfig.orgId, "persons"))
        val parameters = requestUrl.j()
        // Only filter by ids when some were requested
        if (params.personIds.isNotEmpty()) {
            // Ids are joined in list order with duplicates kept, so ["7", "12"] becomes "7,12".
            parameters.l("personIds", params.personIds.joinToString(","))
        }
        applyParameters(requestUrl, *params.personIds.toTypedArray())
        val url: g3 = requestUrl.a()
        // The request and its response handling both run on the IO dispatcher, off the caller's
        // context.
        return withContext(Networking.ioDispatcher) {
            handleResponse(Networking.execute(UrlConfigurer(url)))
        }
    }
}
