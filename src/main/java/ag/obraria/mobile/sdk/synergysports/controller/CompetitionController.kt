package ag.obraria.mobile.sdk.synergysports.controller

import ag.obraria.mobile.sdk.synergysports.injection.DispatcherType
import ag.obraria.mobile.sdk.synergysports.injection.SdkKoinContext
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.FeedMetadataMapper
import ag.obraria.mobile.sdk.synergysports.network.competitions.DatacoreCompetitionsUseCase
import ag.obraria.mobile.sdk.synergysports.network.seasons.DatacoreSeasonRoundsUseCase
import ag.obraria.mobile.sdk.synergysports.network.seasons.DatacoreSeasonUseCase
import obraria.mobile.sdk.synergysports.mapping.SeasonMapper
import obraria.mobile.sdk.synergysports.mapping.nextPagingParams
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import com.obraria.mobile.sdk.synergysports.model.result.CompetitionsResult
import com.obraria.mobile.sdk.synergysports.model.result.RoundsResult
import com.obraria.mobile.sdk.synergysports.model.result.SeasonResult
import com.obraria.mobile.sdk.synergysports.model.result.SeasonsResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named

/**
 * Each call runs its use case on the injected IO dispatcher and turns both success and failure
 * into a result object.
 */
@Suppress("TooManyFunctions")
class CompetitionController : KoinComponent {

    // Resolved from the SDK's own Koin instance rather than the global one
    private val ioDispatcher: CoroutineDispatcher by SdkKoinContext.koin.inject(named(DispatcherType.IO))

    /**
     * On failure the caller's own paging is returned unchanged, so the same request can be
     * retried. On success the paging comes from the feed via nextPagingParams.
     */
    suspend fun getCompetitions(
        paging: PagingParams = PagingParams(1000),
    ): CompetitionsResult = withContext(ioDispatcher) {
        // A new use case is built per call with the requested paging, so no request state is
        // shared between calls.
        DatacoreCompetitionsUseCase(
            params = DatacoreCompetitionsUseCase.RequestParams(paging),
        ).execute()
            .fold(
                success = { feed ->
                    val competitions = feed.dataList.map(SeasonMapper::toCompetition)
                    val nextPagingParams = feed.nextPagingParams(paging)
                    val metadata = FeedMetadataMapper.toResponseMetadata(feed)
                    CompetitionsResult(
                        data = competitions,
                        paging = nextPagingParams,
                        timestamp = metadata.timestamp,
                        version = metadata.version,
                        isCached = metadata.isCached,
                    )
                },
                failure = { error ->
                    CompetitionsResult(
                        errorMessage = error.getMessageOrDefault(
                            default = "Failed to fetch competitions",
                        ),
                        paging = paging,
                        responseError = error.toResponseError(),
                    )
                },
            )
    }

    /**
     * Rounds are ordered by sortOrder after mapping, so callers get a stable order whatever order
     * the feed sends.
     */
    suspend fun getRounds(
        seasonId: String,
        paging: PagingParams = PagingParams(1000),
    ): RoundsResult = withContext(ioDispatcher) {
        // The season id is also quoted in the error message, so the failing season can be seen in
        // logs.
        DatacoreSeasonRoundsUseCase(
            params = DatacoreSeasonRoundsUseCase.RequestParams(seasonId, paging),
        ).execute()
            .fold(
                success = { feed ->
                    val rounds = feed.dataList.map(SeasonMapper::toRound).sortedBy { it.sortOrder }
                    val nextPagingParams = feed.nextPagingParams(paging)
                    val metadata = FeedMetadataMapper.toResponseMetadata(feed)
                    RoundsResult(
                        data = rounds,
                        paging = nextPagingParams,
                        timestamp = metadata.timestamp,
                        version = metadata.version,
                        isCached = metadata.isCached,
                    )
                },
                failure = { error ->
                    RoundsResult(
                        errorMessage = buildErrorMessage("Failed to fetch rounds '", seasonId, "'", error),
                        paging = paging,
                        responseError = error.toResponseError(),
                    )
                },
            )
    }

    /**
     * Only the first item of the feed is used. An empty list gives a result with null data and no
     * errorMessage, so callers must check data as well as the error.
     */
    suspend fun getSeason(
        seasonId: String,
        paging: PagingParams = PagingParams(1000),
    ): SeasonResult = withContext(ioDispatcher) {
        DatacoreSeasonUseCase(
            params = DatacoreSeasonUseCase.RequestParams(seasonId, paging),
        ).execute()
            .fold(
                success = { feed ->
                    val season = feed.dataList.firstOrNull()?.let(SeasonMapper::toSeason)
                    val nextPagingParams = feed.nextPagingParams(paging)
                    val metadata = FeedMetadataMapper.toResponseMetadata(feed)
                    SeasonResult(
                        data = season,
                        paging = nextPagingParams,
                        timestamp = metadata.timestamp,
                        version = metadata.version,
                        isCached = metadata.isCached,
                    )
                },
                failure = { error ->
                    SeasonResult(
                        errorMessage = buildErrorMessage("Failed to fetch season '", seasonId, "'", error),
                        paging = paging,
                        responseError = error.toResponseError(),
                        )
                },
            )
    }

    /**
     * A null year is passed to loadSeasons as it is.
     */
    suspend fun getSeasons(
        competitionId: String,
        year: Long? = null,
        paging: PagingParams = PagingParams(1000),
    ): SeasonsResult = withContext(ioDispatcher) {
        // This already runs on the IO dispatcher, so loadSeasons is called from there.
        loadSeasons(
            competitionId = competitionId,
            year = year,
            paging = paging,
        )
    }

}
