/*
 * Fetches the external-ID feed for a single match, team, person or season and decodes it as a
 * DatacoreFeed of DatacoreExternalIds. There is one request builder for each backend, HBL API and
 * Datacore. Each one fills the supplied URLBuilder with a type-specific path and one ID query
 * parameter, builds the URL, then sends a GET configured by configureRequest. Path and query must
 * both be set before build(), so each method ends with the network call.
 */
package ag.obraria.mobile.sdk.synergysports.network.ids

import ag.obraria.mobile.sdk.synergysports.network.common.hblApiBaseRoute
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreExternalIds
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.ClientConfig.DcClientConfig
import ag.obraria.mobile.sdk.synergysports.ClientConfig.HblApiConfig
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import ag.obraria.mobile.sdk.synergysports.network.common.ApiRouteConstants
import ag.obraria.mobile.sdk.synergysports.network.common.EntityType
import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkRequest
import ag.obraria.mobile.sdk.synergysports.network.common.Networking

import io.ktor.http.URLBuilder

import kotlinx.coroutines.withContext

internal class DatacoreExternalIdsUseCase(override val params: RequestParams) : NetworkRequest<DatacoreFeed<DatacoreExternalIds>>() {

    /**
     * Default paging asks for pages of 10 and no extra includes; this class itself reads only id
     * and type.
     */
    data class RequestParams(
        val id: String,
        val type: EntityType,
        override val paging: PagingParams = PagingParams(pageSize = 10),
        override val includes: List<Endpoint> = emptyList()
    ) : NetworkRequest.UseCaseParams
    override suspend fun provideHBLApiRequest(
        clientConfig: HblApiConfig,
        httpBuilder: URLBuilder
    ): Any? {
        // The HBL route has only match and team forms, so PERSON or SEASON throws
        // IllegalArgumentException here, before any request is sent.
        val urlProcessor =
            IdParameters.buildParameters(
                hblApiBaseRoute,
                listOf(
                    when (params.type) {
                        EntityType.MATCH -> "match"
                        EntityType.TEAM -> "entity"
                        else -> throw IllegalArgumentException(
                            "Unsupported IdType for HBL API: ${params.type}"
                        )
                    }, "externalids"
                ),
                httpBuilder
            )
        // The query key follows the same type mapping, e.g. TEAM with id 42 appends teamId=42.
        when (params.type) {
            EntityType.MATCH -> urlProcessor.append("matchId", params.id)
            EntityType.TEAM -> urlProcessor.append("teamId", params.id)
            else -> throw IllegalArgumentException("Unsupported IdType for HBL API: ${params.type}")
        }

        val url = httpBuilder.build()

        return Networking.get<DatacoreFeed<DatacoreExternalIds>>(url) { configureRequest() }
    }

    override suspend fun provideDatacoreApiRequest(
        clientConfig: DcClientConfig,
        httpBuilder: URLBuilder
    ): Any? {
        val orgId = clientConfig.orgId
        // Assigning pathSegments replaces any path the builder already held, so a TEAM request for
        // orgId X becomes handball/o/X/entities/externalids.
        httpBuilder.pathSegments = 
            pathSegmentsOf(
                "handball",
                "o",
                orgId,
                when (params.type) {
                    EntityType.MATCH -> "fixtures"
                    EntityType.TEAM -> "entities"
                    EntityType.PERSON -> "persons"
                    EntityType.SEASON -> "seasons"
                },
                "externalids"
            )
        

        val urlProcessor = httpBuilder.parameters
        // Each of the four listed types appends its own ID key, e.g. SEASON with id 7 gives
        // seasonId=7.
        when (params.type) {
            EntityType.MATCH -> urlProcessor.append("fixtureId", params.id)
            EntityType.TEAM -> urlProcessor.append("entityId", params.id)
            EntityType.PERSON -> urlProcessor.append("personId", params.id)
            EntityType.SEASON -> urlProcessor.append("seasonId", params.id)
        }

        // Built only after path and query are set, so both end up in the requested URL.
        val url = httpBuilder.build()

        return Networking.get<DatacoreFeed<DatacoreExternalIds>>(url) { configureRequest() }
    }
}
