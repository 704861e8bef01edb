package ag.obraria.mobile.sdk.synergysports.network.ids

import ag.obraria.mobile.sdk.synergysports.ClientConfig.DcClientConfig
import ag.obraria.mobile.sdk.synergysports.ClientConfig.HblApiConfig
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import ag.obraria.mobile.sdk.synergysports.network.common.ApiRouteConstants
import ag.obraria.mobile.sdk.synergysports.network.common.EntityType
import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkRequest2
import ag.obraria.mobile.sdk.synergysports.network.common.Networking

import io.ktor.http.h1
import io.ktor.http.l2

import kotlinx.coroutines.withContext

/**
 * Fetches the external ids of one entity, from the HBL API or from Datacore depending on which
 * config the caller passes in.
 */
internal class DatacoreExternalIdsUseCase(val params: RequestParams) : NetworkRequest2() {

    /**
     * Paging defaults to a limit of 10, and no includes are requested.
     */
    data class RequestParams(
        val id: String,
        val type: EntityType,
        override val paging: PagingParams = PagingParams(limit = 10),
        override val includes: List<Endpoint> = emptyList()
    ) : NetworkRequest2.UseCaseParams

    override fun getParams(): NetworkRequest2.UseCaseParams {
        return params
    }

    override suspend fun requestExternalIds(
        clientConfig: HblApiConfig,
        httpBuilder: l2
    ): h1 {
        val urlProcessor =
            IdParameters.buildParameters(
                ApiRouteConstants.getHblApiBaseRoute(),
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
        // The id parameter name must match the path segment chosen above, for example "match" goes
        // with matchId.
        when (params.type) {
            EntityType.MATCH -> urlProcessor.l("matchId", params.id)
            EntityType.TEAM -> urlProcessor.l("teamId", params.id)
            else -> throw IllegalArgumentException("Unsupported IdType for HBL API: ${params.type}")
        }

        // Built only after the path and id parameter are set, so both end up in the URL.
        val url = httpBuilder.a()

        // The request runs on the IO dispatcher while the caller suspends until it returns.
        return withContext(Networking.accessIoDispatcher) {
            HblApiRequestCoroutine(url, this@DatacoreExternalIdsUseCase).run()
        }
    }

    override suspend fun requestExternalIdsById(
        clientConfig: DcClientConfig,
        httpBuilder: l2
    ): h1 {
        val orgId = clientConfig.orgId
        // Builds the path handball/o/{orgId}/{resource}/externalids. The orgId comes from the
        // client config, not from params.
        httpBuilder.z(
            buildPathSegments(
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
        )

        val urlProcessor = httpBuilder.j()
        // The parameter name follows the resource in the path, for example fixtures goes with
        // fixtureId.
        when (params.type) {
            EntityType.MATCH -> urlProcessor.l("fixtureId", params.id)
            EntityType.TEAM -> urlProcessor.l("entityId", params.id)
            EntityType.PERSON -> urlProcessor.l("personId", params.id)
            EntityType.SEASON -> urlProcessor.l("seasonId", params.id)
        }

        val url = httpBuilder.a()

        return withContext(Networking.accessIoDispatcher) {
            EntityRequestCoroutine(url, this@DatacoreExternalIdsUseCase).run()
        }
    }
}
