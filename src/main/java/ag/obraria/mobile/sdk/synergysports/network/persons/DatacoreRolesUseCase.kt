/*
 * Fetches a paged feed of roles for persons from one of two APIs, selected by the NetworkRequest
 * base class according to the client config type. Each provider method fills the supplied
 * URLBuilder with a path and filter parameters from params, then issues the GET through Networking
 * with configureRequest(). The two paths differ: the HBL request names the team filter teamId,
 * while the Datacore request names it entityId and can also add paging, includes and an
 * in/fixtures path.
 */
package ag.obraria.mobile.sdk.synergysports.network.persons

import ag.obraria.mobile.sdk.synergysports.network.common.NetworkRequest
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreRole
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import obraria.mobile.sdk.synergysports.model.competitor.PersonRole
import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.Networking
import ag.obraria.mobile.sdk.synergysports.network.common.hblApiBaseRoute
import ag.obraria.mobile.sdk.synergysports.network.ids.IdParameters
import ag.obraria.mobile.sdk.synergysports.ClientConfig
import io.ktor.http.URLBuilder
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.component.get
import org.koin.core.qualifier.named

internal class DatacoreRolesUseCase(
    override val params: RequestParams = RequestParams()
): NetworkRequest<DatacoreFeed<DatacoreRole>>() {
    /**
     * A null or blank teamId or seasonId, or an empty roles list, means that filter is left out of
     * the query; rolesInMatch is only read by the Datacore request.
     */
    data class RequestParams(val teamId: String? = null,
                             val seasonId: String? = null,
                             val rolesInMatch: Boolean = false,
                             val roles: List<PersonRole> = emptyList(),
                             override val paging: PagingParams = PagingParams(pageSize = 10),
                             override val includes: List<Endpoint> = emptyList()) : NetworkRequest.UseCaseParams
    override suspend fun provideHBLApiRequest(
        config: ClientConfig.HblApiConfig,
        urlBuilder: URLBuilder
    ): Any? {
        // The append calls in this block act on the parameters object returned by buildParameters,
        // which is seeded with the route and the segments season and roles.
        IdParameters.buildParameters(hblApiBaseRoute, listOf("season", "roles"), urlBuilder).apply {
            if(!params.seasonId.isNullOrBlank()) {
                append("seasonId", params.seasonId)
            }

            if(!params.teamId.isNullOrBlank()) {
                append("teamId", params.teamId)
            }

            if (params.roles.isNotEmpty()) {
                // Uses the Koin Json instance named synergy, so each role is sent as its
                // serialized name; two roles become "nameA,nameB". jsonPrimitive throws if a role
                // does not encode to a primitive.
                val json = this@DatacoreRolesUseCase.get<Json>(named("synergy"))
                // Roles are sent as their serialized names, comma separated
                append("role", params.roles.joinToString(",") { role ->
                    json.encodeToJsonElement(PersonRole.serializer(), role).jsonPrimitive.content
                })
            }
        }
        // The URL is built only after every filter has been appended.
        return Networking.get<DatacoreFeed<DatacoreRole>>(urlBuilder.build()) { configureRequest() }
    }

    override suspend fun provideDatacoreApiRequest(
        config: ClientConfig.DcClientConfig,
        urlBuilder: URLBuilder
    ): Any? {
        // Assigning pathSegments replaces any path already in the builder.
        urlBuilder.pathSegments = pathSegmentsOf("handball", "o", config.orgId, "roles")

        // Extends the path to handball/o/{orgId}/roles/in/fixtures.
        if(params.rolesInMatch) {
            urlBuilder.pathSegments = urlBuilder.pathSegments + "in"
            urlBuilder.pathSegments = urlBuilder.pathSegments + "fixtures"
        }

        urlBuilder.parameters.apply {
            if (params.roles.isNotEmpty()) {
                val json = this@DatacoreRolesUseCase.get<Json>(named("synergy"))
                // Roles are sent as their serialized names, comma separated
                append("role", params.roles.joinToString(",") { role ->
                    json.encodeToJsonElement(PersonRole.serializer(), role).jsonPrimitive.content
                })
            }
            if (!params.teamId.isNullOrBlank()) {
                append("entityId", params.teamId)
            }

            if (!params.seasonId.isNullOrBlank()) {
                append("seasonId", params.seasonId)
            }
        }
        // Runs after the filters are appended, and is also passed the raw teamId and seasonId.
        applyPagingAndIncludes(urlBuilder, params.teamId, params.seasonId)
        return Networking.get<DatacoreFeed<DatacoreRole>>(urlBuilder.build()) { configureRequest() }
    }
}
