package ag.obraria.mobile.sdk.synergysports.network.persons

import ag.obraria.mobile.sdk.synergysports.ClientConfig
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import obraria.mobile.sdk.synergysports.model.competitor.PersonRole
import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkRequest2
import ag.obraria.mobile.sdk.synergysports.network.common.Networking
import ag.obraria.mobile.sdk.synergysports.network.common.getHblApiBaseRoute
import ag.obraria.mobile.sdk.synergysports.network.ids.buildParameters
import io.ktor.http.l2
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.c
import kotlinx.serialization.json.m
import org.koin.core.component.get
import org.koin.core.qualifier.b

/**
 *  use case: Roles in match
 *
 *  GET match/roles (query params: matchId, teamId)
 *
 *  @requestParams params: RequestParams
 */
internal class DatacoreRolesInMatchUseCase(override val params: RequestParams) : NetworkRequest2<PersonList>() {

    /**
     * Results are paged ten at a time unless the caller passes other paging.
     */
    data class RequestParams(
        val matchId: String,
        val teamId: String? = null,
        val roles: List<PersonRole> = emptyList(),
        override val paging: PagingParams = PagingParams(10),
        override val includes: List<Endpoint> = emptyList()
    ) : UseCaseParams

    override suspend fun createRouteRequest(clientCfg: ClientConfig.HblApiConfig, url: l2): NetworkRequest<PersonList>? {
        val queryParams = buildParameters(getHblApiBaseRoute(), listOf("match", "roles"), url)
        queryParams.l("matchId", params.matchId)
        // A blank teamId is left out, so the request is never filtered by an empty team.
        params.teamId?.let { id -> if (id.isNotBlank()) queryParams.l("teamId", id) }
        val requestUrl = url.a()
        return withContext(Networking.accessIoDispatcher()) {
            RolesInMatchRequest(
                requestUrl,
                useCase = this@DatacoreRolesInMatchUseCase
            )
        }
    }

    /**
     * GET "handball/o/{orgId}/fixtures/{matchId}/roles"
     *
     * query params:
     * - entityId ("teamId"): String
     * - role: String
     *
     */
    override suspend fun createFixturesRequest(clientCfg: ClientConfig.DcClientConfig, url: l2): NetworkRequest<PersonList>? {
        url.z(
            buildPath(
                "handball",
                "o",
                clientCfg.orgId,
                "fixtures",
                params.matchId,
                "roles"
            )
        )

        val queryParams = url.j()
        if (params.roles.isNotEmpty()){
            val jsonFormat = get<c>(b.e("synergy"))

            // Each role is encoded with the "synergy" JSON format, and all of them go into a
            // single comma-separated role parameter.
            queryParams.l("role", params.roles.joinToString(",") { m.v(jsonFormat.h(PersonRole.serializer(), it)).d() })
        }
        // The fixtures route names the team filter entityId, where the match route names it
        // teamId; blank ids are skipped here too.
        params.teamId?.let {
            if (it.isNotBlank()) queryParams.l("entityId", it)
        }

        configureRoute(url, params.matchId, params.teamId)
        val requestUrl = url.a()
        // The request object is built on the IO dispatcher, not the caller's context.
        return withContext(Networking.accessIoDispatcher()) { FixturesRolesRoute(requestUrl, useCase = this@DatacoreRolesInMatchUseCase) }
    }
}
