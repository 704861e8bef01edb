/*
 * Fetches competitions, season rounds, a single season and the seasons of a competition, and turns
 * each feed into a result object the caller can read without catching exceptions. Every public
 * method switches to the IO dispatcher, runs a Datacore use case built from its arguments and
 * paging, maps the feed items through SeasonMapper, and copies the timing and cache flags from the
 * feed's response metadata. On failure each result carries an error message, the underlying cause
 * and the same paging that was requested, so the caller can ask for that page again.
 */
package ag.obraria.mobile.sdk.synergysports.controller

import ag.obraria.mobile.sdk.synergysports.injection.DispatcherType
import ag.obraria.mobile.sdk.synergysports.injection.Koin
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.toResponseMetadata
import ag.obraria.mobile.sdk.synergysports.network.seasons.DatacoreSeasonsUseCase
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
 * Stateless apart from the lazily resolved dispatcher, so one instance can serve concurrent calls.
 */
@Suppress("TooManyFunctions")
class CompetitionController : KoinComponent {

    // Resolved from the SDK's own Koin instance rather than the global one
    private val ioDispatcher: CoroutineDispatcher by lazy { Koin.koin.get<CoroutineDispatcher>(named(DispatcherType.IO)) }

    /**
     * Returns one page of competitions, with nextPage taken from the feed so the caller can
     * request the following page.
     */
    suspend fun getCompetitions(
        paging: PagingParams = PagingParams(1000),
    ): CompetitionsResult = withContext(ioDispatcher) {
        // The feed is asserted non-null on success, so a success that carries no feed throws a
        // NullPointerException instead of producing a result.
        DatacoreCompetitionsUseCase(
            params = DatacoreCompetitionsUseCase.RequestParams(paging),
        ).execute()
            .fold(
                onSuccess = { feed ->
                    feed!!
                    val competitions = feed.data.map(SeasonMapper::toCompetition)
                    val nextPagingParams = feed.nextPagingParams(paging)
                    val metadata = feed.toResponseMetadata()
                    CompetitionsResult(
                        data = competitions,
                        nextPage = nextPagingParams,
                        time = metadata.time,
                        generationTime = metadata.generationTime,
                        fromCache = metadata.fromCache,
                    )
                },
                onFailure = { error ->
                    CompetitionsResult(
                        error = error.getMessageOrDefault("Failed to fetch competitions"),
                        nextPage = paging,
                        cause = error.cause,
                    )
                },
            )
    }

    /**
     * Rounds come back sorted by sortOrder ascending, and sortedBy is stable, so rounds with equal
     * sortOrder keep the order the feed gave them.
     */
    suspend fun getRounds(
        seasonId: String,
        paging: PagingParams = PagingParams(1000),
    ): RoundsResult = withContext(ioDispatcher) {
        // On failure the message is built from the prefix, the season id and the closing quote
        // together with the error, so a failure for season "42" names "42" in its text.
        DatacoreSeasonRoundsUseCase(
            params = DatacoreSeasonRoundsUseCase.RequestParams(seasonId, paging),
        ).execute()
            .fold(
                onSuccess = { feed ->
                    feed!!
                    val rounds = feed.data.map(SeasonMapper::toRound).sortedBy { it.sortOrder }
                    val nextPagingParams = feed.nextPagingParams(paging)
                    val metadata = feed.toResponseMetadata()
                    RoundsResult(
                        data = rounds,
                        nextPage = nextPagingParams,
                        time = metadata.time,
                        generationTime = metadata.generationTime,
                        fromCache = metadata.fromCache,
                    )
                },
                onFailure = { error ->
                    RoundsResult(
                        error = ErrorMessages.buildErrorMessage("Failed to fetch rounds '", seasonId, "'", error),
                        nextPage = paging,
                        cause = error.cause,
                    )
                },
            )
    }

    /**
     * Returns at most one season: the first feed item is mapped and any further items are ignored.
     */
    suspend fun getSeason(
        seasonId: String,
        paging: PagingParams = PagingParams(1000),
    ): SeasonResult = withContext(ioDispatcher) {
        // An empty feed gives a successful SeasonResult whose data is null rather than an error,
        // so callers must check both error and data.
        DatacoreSeasonUseCase(
            params = DatacoreSeasonUseCase.RequestParams(seasonId, paging),
        ).execute()
            .fold(
                onSuccess = { feed ->
                    feed!!
                    val season = feed.data.firstOrNull()?.let(SeasonMapper::toSeason)
                    val nextPagingParams = feed.nextPagingParams(paging)
                    val metadata = feed.toResponseMetadata()
                    SeasonResult(
                        data = season,
                        nextPage = nextPagingParams,
                        time = metadata.time,
                        generationTime = metadata.generationTime,
                        fromCache = metadata.fromCache,
                    )
                },
                onFailure = { error ->
                    SeasonResult(
                        error = ErrorMessages.buildErrorMessage("Failed to fetch season '", seasonId, "'", error),
                        nextPage = paging,
                        cause = error.cause,
                        )
                },
            )
    }

    /**
     * A null year is passed through unchanged to the request parameters rather than being replaced
     * here.
     */
    suspend fun getSeasons(
        competitionId: String,
        year: Long? = null,
        paging: PagingParams = PagingParams(1000),
    ): SeasonsResult = withContext(ioDispatcher) {
        // The loading is done in loadSeasons, which runs inside this withContext block, so it
        // stays on the IO dispatcher.
        loadSeasons(
            competitionId = competitionId,
            year = year,
            paging = paging,
        )
    }

    /**
     * Reads the use case result through its error and data properties instead of fold, and returns
     * early on error.
     */
    private suspend fun loadSeasons(
        competitionId: String,
        year: Long?,
        paging: PagingParams,
    ): SeasonsResult {
        val result = DatacoreSeasonsUseCase(
            params = DatacoreSeasonsUseCase.RequestParams(competitionId, year, paging),
        ).execute()
        // The error is copied into a local val so that the null check smart-casts it for the error
        // branch.
        val error = result.error
        if (error != null) {
            return SeasonsResult(
                error = ErrorMessages.buildErrorMessage("Failed to fetch seasons '", competitionId, "'", error),
                nextPage = paging,
                cause = error.cause,
            )
        }
        // Reached only when error is null; data is then asserted non-null, so a result with
        // neither error nor data throws here.
        val feed = result.data!!
        val metadata = feed.toResponseMetadata()
        // Paging for the next request is derived from the feed and the paging that was sent,
        // matching the other methods.
        return SeasonsResult(
            data = feed.data.map(SeasonMapper::toSeason),
            nextPage = feed.nextPagingParams(paging),
            time = metadata.time,
            generationTime = metadata.generationTime,
            fromCache = metadata.fromCache,
        )
    }

}
