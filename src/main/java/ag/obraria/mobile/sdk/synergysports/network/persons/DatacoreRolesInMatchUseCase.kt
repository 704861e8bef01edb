/*
 * Builds the GET request that lists people with roles in one match. It does this in one of two
 * backend-specific ways, both driven by the same RequestParams. The HBL provider and the Datacore
 * provider each write the path and query into the shared URLBuilder. Each then freezes it with
 * build() and runs RolesInMatchRequest on Networking.ioDispatcher, passing this use case along.
 */
package ag.obraria.mobile.sdk.synergysports.network.persons

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.qualifier.named
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreRole
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.ClientConfig
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import obraria.mobile.sdk.synergysports.model.competitor.PersonRole
import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkRequest
import ag.obraria.mobile.sdk.synergysports.network.common.Networking
import ag.obraria.mobile.sdk.synergysports.network.common.hblApiBaseRoute
import ag.obraria.mobile.sdk.synergysports.network.ids.IdParameters
import io.ktor.http.URLBuilder
import kotlinx.coroutines.withContext
import org.koin.core.component.get

/**
 *  use case: Roles in match
 *
 *  GET match/roles (query params: matchId, teamId)
 *
 *  @requestParams params: RequestParams
 */
internal class DatacoreRolesInMatchUseCase(override val params: RequestParams) : NetworkRequest<DatacoreFeed<DatacoreRole>>() {

    /**
     * A null or blank teamId adds no team filter in either provider. An empty roles list adds no
     * role filter. Only the Datacore provider reads roles.
     */
    data class RequestParams(
        val matchId: String,
        val teamId: String? = null,
        val roles: List<PersonRole> = emptyList(),
        override val paging: PagingParams = PagingParams(10),
        override val includes: List<Endpoint> = emptyList()
    ) : UseCaseParams

    override suspend fun provideHBLApiRequest(clientCfg: ClientConfig.HblApiConfig, url: URLBuilder): Any? {
        // The HBL path is the hblApiBaseRoute followed by "match" and "roles". The returned
        // parameters are what matchId and teamId get appended to.
        val queryParams = IdParameters.buildParameters(hblApiBaseRoute, listOf("match", "roles"), url)
        queryParams.append("matchId", params.matchId)
        // A blank team id is dropped, so the request never carries an empty teamId value.
        params.teamId?.let { id -> if (id.isNotBlank()) queryParams.append("teamId", id) }
        val requestUrl = url.build()
        return withContext(Networking.ioDispatcher) {
            RolesInMatchRequest(
                requestUrl,
                useCase = this@DatacoreRolesInMatchUseCase
            )()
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
    override suspend fun provideDatacoreApiRequest(clientCfg: ClientConfig.DcClientConfig, url: URLBuilder): Any? {
        // Assigning pathSegments replaces any segments already on the builder. The org id and
        // match id come from the config and the params.
        url.pathSegments = 
            pathSegmentsOf(
                "handball",
                "o",
                clientCfg.orgId,
                "fixtures",
                params.matchId,
                "roles"
            )
        

        val queryParams = url.parameters
        if (params.roles.isNotEmpty()){
            // The "synergy" Json instance is fetched from Koin only when there are roles to
            // encode.
            val jsonFormat = get<Json>(named("synergy"))

            // Each role is encoded with its serializer, and the primitive's content is used, so
            // the wire value is the serial name. Two roles give one "role" parameter holding both
            // names separated by a comma.
            queryParams.append("role", params.roles.joinToString(",") { jsonFormat.encodeToJsonElement(PersonRole.serializer(), it).jsonPrimitive.content })
        }
        params.teamId?.let {
            if (it.isNotBlank()) queryParams.append("entityId", it)
        }

        // This runs after the role and entity filters are appended to the same builder.
        applyPagingAndIncludes(url, params.matchId, params.teamId)
        val requestUrl = url.build()
        // build() comes last so the URL includes every parameter appended above.
        return withContext(Networking.ioDispatcher) { RolesInMatchRequest(requestUrl, useCase = this@DatacoreRolesInMatchUseCase)() }
    }
}
