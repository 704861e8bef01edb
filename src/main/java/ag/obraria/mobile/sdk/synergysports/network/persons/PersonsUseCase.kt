/*
 * Fetches a feed of Datacore persons for the configured organisation, optionally narrowed to given
 * ids. The request parameters carry the ids, paging and includes. Only the Datacore path builds a
 * request: it sets the persons path, adds the id filter, hands the builder to the shared
 * paging-and-includes step, then performs a GET on the finished URL. The HBL path always throws.
 */
package ag.obraria.mobile.sdk.synergysports.network.persons

import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacorePerson
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.ClientConfig
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkRequest
import ag.obraria.mobile.sdk.synergysports.network.common.Networking

import io.ktor.http.Url
import io.ktor.http.URLBuilder

import kotlinx.coroutines.withContext

internal class PersonsUseCase(override val params: RequestParams = RequestParams()) : NetworkRequest<DatacoreFeed<DatacorePerson>>() {

    /**
     * With the defaults, no ids are filtered and no includes are requested.
     */
    data class RequestParams(
        val personIds: List<String> = emptyList(),
        override val paging: PagingParams = PagingParams(10),
        override val includes: List<Endpoint> = emptyList(),
    ) : NetworkRequest.UseCaseParams
    override suspend fun provideHBLApiRequest(
        apiConfig: ClientConfig.HblApiConfig,
        requestUrl: URLBuilder,
    ): Any? {
        // Callers must use a Datacore client config, since every HBL call fails here.
        throw UnsupportedOperationException("${PersonsUseCase::class.simpleName} is not supported for HBL API")
    }

    override suspend fun provideDatacoreApiRequest(
        dcClientConfig: ClientConfig.DcClientConfig,
        requestUrl: URLBuilder,
    ): Any? {
        // Assigning the segments replaces any existing path, so orgId "abc" yields
        // handball/o/abc/persons.
        requestUrl.pathSegments = pathSegmentsOf("handball", "o", dcClientConfig.orgId, "persons")
        val parameters = requestUrl.parameters
        // Only filter by ids when some were requested
        if (params.personIds.isNotEmpty()) {
            // Ids ["a", "b"] become personIds=a,b as a single comma-joined value.
            parameters.append("personIds", params.personIds.joinToString(","))
        }
        // This runs after the id filter is appended, and the same ids are passed again as varargs.
        applyPagingAndIncludes(requestUrl, *params.personIds.toTypedArray())
        val url: Url = requestUrl.build()
        return Networking.get<DatacoreFeed<DatacorePerson>>(url) { configureRequest() }
    }
}
