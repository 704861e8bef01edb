/*
 * Builds and sends a GET request for venue data to one of two backends, depending on which provide
 * method the NetworkRequest base invokes. The HBL path gets its parameters from IdParameters for
 * the "venue" resource and adds a venueId entry. The Datacore path puts the org id and optional
 * venue id into the URL path, then applies paging and includes. Both send the built URL through
 * Networking.get with configureRequest.
 */
package ag.obraria.mobile.sdk.synergysports.network.venues

import ag.obraria.mobile.sdk.synergysports.network.common.hblApiBaseRoute
import ag.obraria.mobile.sdk.synergysports.ClientConfig
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import ag.obraria.mobile.sdk.synergysports.network.common.ApiRouteConstants
import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkRequest
import ag.obraria.mobile.sdk.synergysports.network.common.NetworkResponse
import ag.obraria.mobile.sdk.synergysports.network.common.Networking
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreVenue
import ag.obraria.mobile.sdk.synergysports.network.ids.IdParameters

import io.ktor.http.URLBuilder

internal class DatacoreVenuesUseCase(
    override val params: RequestParams = RequestParams(),
) : NetworkRequest<DatacoreFeed<DatacoreVenue>>() {

    override suspend fun provideHBLApiRequest(
        hblConfig: ClientConfig.HblApiConfig,
        builder: URLBuilder,
    ): NetworkResponse<DatacoreFeed<DatacoreVenue>> {
        val parameters = IdParameters.buildParameters(
            hblApiBaseRoute,
            listOf("venue"),
            builder
        )
        // A null or blank venueId is skipped, so an empty string never adds a venueId entry.
        params.venueId.takeUnless { it.isNullOrBlank() }?.let {
            parameters["venueId"] = it
        }

        return Networking.get(builder.build()) { configureRequest(this) }
    }

    override suspend fun provideDatacoreApiRequest(
        handballConfig: ClientConfig.DcClientConfig,
        builder: URLBuilder,
    ): NetworkResponse<DatacoreFeed<DatacoreVenue>> {
        // Assigning pathSegments replaces any path already on the builder; with venue id "v1" the
        // path becomes handball/o/{orgId}/venues/v1.
        builder.pathSegments = pathSegmentsOf("handball", "o", handballConfig.orgId, "venues")
        // A single venue is requested by appending its id to the path
        params.venueId.takeUnless { it.isNullOrBlank() }?.let {
            builder.pathSegments = builder.pathSegments + it
        }
        applyPagingAndIncludes(builder, params.venueId)
        return Networking.get(builder.build()) { configureRequest(this) }
    }

    /**
     * Both paths read these fields, and a null or blank venueId leaves the id out of either
     * request.
     */
    data class RequestParams(
        val venueId: String? = null,
        override val paging: PagingParams = PagingParams(10),
        override val includes: List<Endpoint> = listOf(),
    ) : UseCaseParams
}
