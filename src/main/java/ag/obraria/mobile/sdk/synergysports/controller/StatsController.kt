package ag.obraria.mobile.sdk.synergysports.controller

import ag.obraria.mobile.sdk.synergysports.injection.DispatcherType
import ag.obraria.mobile.sdk.synergysports.injection.Koin
import obraria.mobile.sdk.synergysports.mapping.toMatchPlayerStatsGroups
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import obraria.mobile.sdk.synergysports.model.common.StatisticType
import obraria.mobile.sdk.synergysports.model.competitor.StandingsColumn
import obraria.mobile.sdk.synergysports.model.competitor.StandingsPointsGroup
import obraria.mobile.sdk.synergysports.model.competitor.StandingsRow
import com.obraria.mobile.sdk.synergysports.model.result.MatchCompetitorPlayerStatsResult
import com.obraria.mobile.sdk.synergysports.model.result.MatchPlayerStatsResult
import com.obraria.mobile.sdk.synergysports.model.result.MatchTeamStatsResult
import com.obraria.mobile.sdk.synergysports.model.result.SeasonPlayerStatsResult
import com.obraria.mobile.sdk.synergysports.model.result.SeasonTeamStatsResult
import com.obraria.mobile.sdk.synergysports.model.result.StandingsRowResult
import com.obraria.mobile.sdk.synergysports.model.result.StandingsTableResult
import com.obraria.mobile.sdk.synergysports.model.result.TeamPositionHistoryResult
import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.stats.DatacoreMatchPlayerStatsUseCase
import co.touchlab.skie.configuration.annotations.DefaultArgumentInterop
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named

/**
 * Every public suspend call here runs its work inside withContext(ioDispatcher), so callers may
 * invoke them from any dispatcher. Koin's inject is lazy, so the SDK's Koin instance must be
 * started before the first call on an instance, not before construction.
 */
class StatsController : KoinComponent {

    // Resolved from the SDK's own Koin instance rather than the component's default one
    private val ioDispatcher: CoroutineDispatcher by Koin.koin.inject(named(DispatcherType.IO))

    /**
     * Retrieves player statistics for a competitor in a match. By default, it retrieves
     * 1000 entries, without an offset.
     * @param matchId The ID of the match.
     * @param isLive Whether the match is live or not.
     * @param params Parameters for pagination.
     */
    @DefaultArgumentInterop.Enabled
    suspend fun getCompetitorPlayerStatsInMatch(
            matchId: String,
            isLive: Boolean = false,
            params: PagingParams = PagingParams(pageSize = 1000),
    ): MatchCompetitorPlayerStatsResult = withContext(ioDispatcher) {
        // The mapper lists the endpoints the use case passes to its mapping. The request executes
        // inside withContext, so it runs on the IO dispatcher.
        val request = DatacoreMatchPlayerStatsUseCase(
                DatacoreMatchPlayerStatsUseCase.RequestParams(
                        matchId = matchId,
                        isLive = isLive,
                        paging = params,
                        includes = listOf(Endpoint.PEOPLE, Endpoint.MATCHES, Endpoint.SEASONS, Endpoint.TEAMS)
                )
        ).execute()

        // On error this returns early from the withContext block. paging echoes the caller's
        // params, and data is never read.
        request.error?.let { error ->
            return@withContext MatchCompetitorPlayerStatsResult(
                    error = ErrorMessages.buildErrorMessage("Failed to fetch team stats for match '", matchId, "'", error),
                    nextPage = params,
                    cause = error.cause
            )
        }

        // Reached only when error is null.
        val data = request.data!!

        // paging is built from the returned data together with the requested params. The
        // controller is passed so the mapping can use it.
        MatchCompetitorPlayerStatsResult(
                data.toMatchPlayerStatsGroups(
                        context = this@StatsController
                ),
                data.toPageResult(params)
        )
    }

    /**
     * Retrieves team statistics for a specific match. By default, returns
     * up to 1000 entries without an offset.
     * @param matchId The ID of the match for which to retrieve team statistics.
     * @param isLive Whether the match is live or not.
     * @param paging Pagination parameters for limiting and offsetting the results.
     * */
    @DefaultArgumentInterop.Enabled
    suspend fun getTournamentStats(
            matchId: String,
            isLive: Boolean = false,
            paging: PagingParams = PagingParams(pageSize = 1000),
    ): MatchTeamStatsResult = withContext(ioDispatcher) {
        // Positional order is matchId, isLive, paging, controller, matching this method's own
        // parameter order.
        TeamStatsInMatchCoroutine(matchId, isLive, paging, this@StatsController)()
    }

    /**
     * Retrieves player statistics for a team across all seasons. By default, returns
     * up to 1000 entries without an offset.
     *
     * @param competitorId The ID of the team whose player stats you want to retrieve.
     * @param statTypes A list of [StatisticType] to filter which stats are returned.
     * @param paging Pagination parameters for limiting and offsetting the results.
     * @return A [SeasonPlayerStatsResult] containing the player stats groups, paging info,
     *         and any errors encountered.
     */
    @DefaultArgumentInterop.Enabled
    suspend fun getTeamStats(
            competitorId: String,
            statTypes: List<StatisticType> = emptyList(),
            paging: PagingParams = PagingParams(pageSize = 1000),
    ): SeasonPlayerStatsResult = withContext(ioDispatcher) {
        // No season is passed here, unlike getTeamStatsForSeason.
        PlayerStatsAllSeasonsContinuation(competitorId, statTypes, paging, this@StatsController).run()
    }

    /**
     * Retrieves player statistics for a match. By default, returns
     * up to 1000 entries without an offset.
     * @param matchId The ID of the match.
     * @param isLive Whether the match is live or not.
     * @param paging Pagination parameters for limiting and offsetting the results.
     */
    @DefaultArgumentInterop.Enabled
    suspend fun getPlayerStatsInMatch(
            matchId: String,
            isLive: Boolean = false,
            paging: PagingParams = PagingParams(pageSize = 1000),
    ): MatchPlayerStatsResult = withContext(ioDispatcher) {
        // Same argument order as the team-in-match call above.
        PlayerStatsInMatchContinuation(matchId, isLive, paging, this@StatsController).run()
    }

    /**
     * Retrieves team statistics for a season. By default, returns
     * up to 1000 entries without an offset.
     *
     * @param competitorId The ID of the team whose stats you want to retrieve.
     * @param seasonId The ID of the season.
     * @param statTypes A list of [StatisticType] to filter which stats are returned.
     * @param paging Pagination parameters for limiting and offsetting the results.
     * @return A [SeasonTeamStatsResult] containing the team stats groups, paging info,
     *         and any errors encountered.
     */
    @DefaultArgumentInterop.Enabled
    suspend fun getTeamStatsForSeason(
            competitorId: String?,
            seasonId: String? = null,
            statTypes: List<StatisticType> = emptyList(),
            paging: PagingParams = PagingParams(pageSize = 1000)
    ): SeasonTeamStatsResult = withContext(ioDispatcher) {
        // Named arguments keep the two Strings from being swapped. A null seasonId is passed
        // through unchanged.
        TeamsStatsInSeasonCoroutine(
                teamId = competitorId,
                seasonId = seasonId.orEmpty(),
                statTypes = statTypes,
                paging = paging,
                controller = this@StatsController
        )()
    }

    /**
     * Retrieves player statistics for a season. By default, returns up
     * to 1000 entries without an offset.
     * @param seasonId The ID of the season for which to retrieve player stats.
     * @param competitorId The ID of the competitor.
     * @param statTypes A list of [StatisticType] to filter which stats are returned.
     * @param paging Pagination parameters for limiting and offsetting the results.
     * */
    @DefaultArgumentInterop.Enabled
    suspend fun getPlayerStatsInSeason(
            seasonId: String,
            competitorId: String? = null,
            statTypes: List<StatisticType> = emptyList(),
            paging: PagingParams = PagingParams(pageSize = 1000),
    ): SeasonPlayerStatsResult = withContext(ioDispatcher) {
        // seasonId comes before the nullable competitorId here, the reverse of
        // getTeamStatsForSeason. Both are Strings, so a swap would still compile.
        PlayersStatsInSeasonContinuation(seasonId, competitorId, statTypes, paging, this@StatsController).run()
    }

    /**
     * Retrieves the standings for a season. By default, returns up
     * to 1000 entries without an offset.
     * @param seasonId The ID of the season for which to retrieve the standings.
     * @param isLive Flag indicating whether to fetch live standings.
     * @param statTypes A map of standings point groups and the [StandingsColumn]s to return.
     * @param paging Pagination parameters for limiting and offsetting the results.
     **/
    @DefaultArgumentInterop.Enabled
    suspend fun getStandings(
            seasonId: String,
            isLive: Boolean = false,
            statTypes: Map<StandingsPointsGroup, List<StandingsColumn>> = emptyMap(),
            paging: PagingParams = PagingParams(pageSize = 1000),
    ): StandingsTableResult = withContext(ioDispatcher) {
        // statTypes precedes isLive here, unlike in this method's signature.
        StandingsContinuation(seasonId, statTypes, isLive, paging, this@StatsController).run()
    }

    /**
     * Fetches the standings data for a specific team within a given season.
     *
     * @param seasonId The ID of the season.
     * @param teamId The ID of the team.
     * @param isLive Flag indicating whether to fetch live standings.
     * @param statTypes A map of standings point groups and their corresponding columns.
     * @param paging The paging parameters for the request.
     * @return The result of the standings data fetch operation.
     */
    @DefaultArgumentInterop.Enabled
    suspend fun getStandingsForTeam(
            seasonId: String,
            teamId: String,
            isLive: Boolean = false,
            statTypes: Map<StandingsPointsGroup, List<StandingsColumn>> = emptyMap(),
            paging: PagingParams = PagingParams(pageSize = 1000),
    ): StandingsRowResult = withContext(ioDispatcher) {
        // seasonId and teamId are both Strings, so their order is not checked by the compiler.
        StandingsForTeamCoroutine(seasonId, teamId, statTypes, isLive, paging, this@StatsController)()
    }

    /**
     * This is not a suspend function. It returns a Flow of standings rows, and the fetching
     * happens in the block below.
     */
    @DefaultArgumentInterop.Enabled
    fun trackStandings(
        seasonId: String,
        statTypes: Map<StandingsPointsGroup, List<StandingsColumn>> = emptyMap(),
        initialFallback: List<StandingsRow> = emptyList(),
    ): Flow<List<StandingsRow>> {
        // The fallback here is a non-null list that defaults to empty, whereas
        // trackStandingsForTeam uses trackingFlowWithFallback with a nullable row.
        return trackingFlow(
            initialFallback = initialFallback,
        ) {
            // Tracking always asks for live standings. paging is left at getStandings' default, so
            // each fetch covers at most 1000 rows from offset zero. getStandings switches to
            // ioDispatcher itself, so this block does not need to.
            getStandings(
                seasonId = seasonId,
                isLive = true,
                statTypes = statTypes,
            )
        }
    }

    /**
     * fallback may be null. The Flow element type is a single StandingsRow, not a list.
     */
    @DefaultArgumentInterop.Enabled
    fun trackStandingsForTeam(
            seasonId: String,
            teamId: String,
            statTypes: Map<StandingsPointsGroup, List<StandingsColumn>> = emptyMap(),
            fallback: StandingsRow? = null
    ): Flow<StandingsRow?> {
        return trackingFlowWithFallback(
                initialFallback = fallback,
        ) {
            // As with trackStandings, isLive is forced to true and paging keeps its default.
            getStandingsForTeam(
                    seasonId = seasonId,
                    teamId = teamId,
                    isLive = true,
                    statTypes = statTypes
            )
        }
    }

    /**
     * Retrieves match summary statistics for a team in a season.
     *
     * @param seasonId ID of the season for which to fetch the match summary.
     * @param isLive Indicates if the data should be fetched from live sources.
     * @param competitorId the ID of the competitor
     * */
    @DefaultArgumentInterop.Enabled
    suspend fun getMatchSummary(
            seasonId: String,
            competitorId: String,
            isLive: Boolean = false
    ): TeamPositionHistoryResult = withContext(ioDispatcher) {
        // The positional order is seasonId, isLive, competitorId, which differs from this method's
        // parameter order. The two IDs are separated by a Boolean, so swapping them by mistake
        // would not compile.
        TeamPositionHistoryCoroutine(seasonId, isLive, competitorId, this@StatsController).invoke(this)
    }
}
