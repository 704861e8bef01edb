/*
 * Looks up the external ids of a Datacore match or a Datacore team. Both public calls go through
 * getIdMapping, which runs DatacoreExternalIdsUseCase on the IO dispatcher. It turns either the
 * request's error or the first feed entry, together with the response metadata, into an
 * IdMappingResult.
 */
package ag.obraria.mobile.sdk.synergysports.controller

import ag.obraria.mobile.sdk.synergysports.injection.DispatcherType
import ag.obraria.mobile.sdk.synergysports.injection.Koin
import ag.obraria.mobile.sdk.synergysports.network.common.EntityType
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreExternalIds
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.toResponseMetadata
import ag.obraria.mobile.sdk.synergysports.network.ids.DatacoreExternalIdsUseCase
import com.obraria.mobile.sdk.synergysports.model.result.IdMappingResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import obraria.mobile.sdk.synergysports.mapping.toIdentity
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named

/**
 * Maps Datacore match and team ids to their Fishnet ids (`sr:match:N`, `sr:competitor:N`).
 */
class EventController internal constructor() : KoinComponent {

    /**
     * The dispatcher is resolved from Koin on first use, so Koin must hold the IO dispatcher
     * before any lookup runs.
     */
    private val ioDispatcher: CoroutineDispatcher by lazy { Koin.koin.get<CoroutineDispatcher>(named(DispatcherType.IO)) }

    suspend fun getMatchIdMapping(matchId: String): IdMappingResult = getIdMapping(matchId, EntityType.MATCH)

    suspend fun getTeamIdMapping(teamId: String): IdMappingResult = getIdMapping(teamId, EntityType.TEAM)

    private suspend fun getIdMapping(id: String, type: EntityType): IdMappingResult = withContext(ioDispatcher) {
        val result = DatacoreExternalIdsUseCase(DatacoreExternalIdsUseCase.RequestParams(id, type)).execute()
        val error = result.error
        if (error != null) {
            // The message is built from the prefix, the id, the closing quote and the error. The
            // result carries no data.
            return@withContext IdMappingResult(
                error = ErrorMessages.buildErrorMessage("Failed to fetch id mapping for '", id, "'", error),
                cause = error.cause,
            )
        }
        // The cast checks only that this is a DatacoreFeed. A different element type would surface
        // later, where elements are read.
        @Suppress("UNCHECKED_CAST")
        val feed = result.data as DatacoreFeed<DatacoreExternalIds>
        val metadata = feed.toResponseMetadata()
        // An empty feed gives null data but still fills in the time fields. toIdentity receives
        // the id that was asked for.
        IdMappingResult(
            data = feed.data.firstOrNull()?.toIdentity(id),
            time = metadata.time,
            generationTime = metadata.generationTime,
            fromCache = metadata.fromCache,
        )
    }
}
