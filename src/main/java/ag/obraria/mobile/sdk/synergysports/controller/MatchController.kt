package ag.obraria.mobile.sdk.synergysports.controller

import ag.obraria.mobile.sdk.synergysports.injection.DispatcherType
import ag.obraria.mobile.sdk.synergysports.injection.Koin
import obraria.mobile.sdk.synergysports.model.common.PagingParams
import obraria.mobile.sdk.synergysports.model.competitor.PersonRole
import ag.obraria.mobile.sdk.synergysports.model.match.LiveMatchDetails
import ag.obraria.mobile.sdk.synergysports.model.match.MatchStatus
import ag.obraria.mobile.sdk.synergysports.model.match.event.CommentEvent
import ag.obraria.mobile.sdk.synergysports.model.match.event.Identifiable
import ag.obraria.mobile.sdk.synergysports.model.match.event.MatchEvent
import com.obraria.mobile.sdk.synergysports.model.result.CommentEventsResult
import com.obraria.mobile.sdk.synergysports.model.result.EventsResult
import com.obraria.mobile.sdk.synergysports.model.result.LiveMatchDetailsResult
import com.obraria.mobile.sdk.synergysports.model.result.MatchEventsResult
import com.obraria.mobile.sdk.synergysports.model.result.MatchInfoResult
import com.obraria.mobile.sdk.synergysports.model.result.MatchResult
import com.obraria.mobile.sdk.synergysports.model.result.MatchesResult
import com.obraria.mobile.sdk.synergysports.model.result.VenueResult
import co.touchlab.skie.configuration.annotations.DefaultArgumentInterop
import korlibs.time.DateTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named
import ag.obraria.mobile.sdk.synergysports.network.common.Endpoint
import ag.obraria.mobile.sdk.synergysports.network.matches.DatacoreSeasonMatchesUseCase
import ag.obraria.mobile.sdk.synergysports.network.matches.DatacoreTeamMatchesUseCase
import obraria.mobile.sdk.synergysports.mapping.mapMatch
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * The constructor is internal, so apps can't create this controller directly and it depends on the
 * SDK's Koin setup. Its members resolve dependencies from Koin.koin.
 */
public class MatchController internal constructor() : KoinComponent {
    /**
     * Injected lazily from the SDK's Koin instance on first use. Every fetch in this class runs
     * its loader under withContext on this dispatcher, so callers may invoke the suspend functions
     * from any dispatcher.
     */
    private val ioDispatcher: CoroutineDispatcher by Koin.koin.inject(named(DispatcherType.IO))

    // Resolved from the SDK's Koin instance on every access
    internal val competitorController: CompetitorController
        get() = Koin.koin.get()

    /**
     * Retrieves a team's match list using optional filters, starting from now.
     *
     * @param teamId unique identifier of a team.
     * @param qualifier optional filter for the team's matches.
     * @param statuses list of [MatchStatus] to filter matches by their current status.
     * @param pagingParams [PagingParams] to define the limit and offset of the result.
     * @return [MatchesResult] containing information about the requested matches.
     */
    @DefaultArgumentInterop.Enabled
    public suspend fun getTeamMatchesFromNow(
        teamId: String,
        qualifier: String? = null,
        statuses: List<MatchStatus> = emptyList(),
        pagingParams: PagingParams = PagingParams(pageSize = 5),
    ): MatchesResult = getTeamMatches(
        teamId,
        qualifier,
        DateTime.nowUnixMillisLong(),
        null,
        statuses,
        pagingParams,
    )

    /**
     * Provides details about a match, such as the score, result, and details about opportunities scored and shot.
     * Additionally it retrieves event timeline and metadata for matches.
     *
     * @param matchId unique identifier of a match.
     * @param withCommentary whether commentary events should be included.
     * @return [EventsResult] containing information about the match.
     */
    @DefaultArgumentInterop.Enabled
    public suspend fun fetchMatchDetails(
        matchId: String,
        withCommentary: Boolean = false,
    ): EventsResult = getTimelineWithCommentary(matchId, withCommentary)

    /**
     * Provides interesting data points for a match, such as weather and attendance.
     *
     * @param matchId unique identifier of a match.
     * @param pagingParams [PagingParams] to define the limit and offset of the result.
     * @return [VenueResult] with data points about the match, if available.
     */
    @DefaultArgumentInterop.Enabled
    public suspend fun fetchMatchOverview(
        matchId: String,
        pagingParams: PagingParams = PagingParams(pageSize = 1000),
    ): VenueResult =
        withContext(ioDispatcher) { MatchOverviewFetch(matchId, pagingParams, this@MatchController).fetch() }

    /**
     * Provides the details of a venue.
     *
     * @param venueId The ID of the venue.
     * @return [VenueResult] with the venue, if available.
     */
    @DefaultArgumentInterop.Enabled
    public suspend fun getVenue(
        venueId: String,
        pagingParams: PagingParams = PagingParams(pageSize = 1000),
    ): VenueResult =
        withContext(ioDispatcher) { VenueFetch(venueId, pagingParams).fetch() }

    /**
     * Provides the commentary of a match.
     *
     * @param matchId unique identifier of a match.
     * @param initialFallback the initial fallback list of [CommentEvent] to display if the polling takes long.
     * @return [Flow] of the list of [CommentEvent] for a match.
     */
    @DefaultArgumentInterop.Enabled
    public fun trackMatchCommentary(
        matchId: String,
        initialFallback: List<CommentEvent> = emptyList(),
    ): Flow<List<CommentEvent>> =
        trackingFlow(initialFallback) {
            // Each poll uses getMatchInfo's default paging, a limit of 1000 commentary events.
            getMatchInfo(matchId)
        }

    /**
     * Provides event timeline and metadata for matches.
     *
     * @param matchId unique identifier of a match.
     * @param initialFallback the initial fallback list of [MatchEvent] to display if the polling takes long.
     * @return [Flow] of the list of [MatchEvent] for a match.
     */
    @DefaultArgumentInterop.Enabled
    public fun trackMatchEventTimeline(
        matchId: String,
        initialFallback: List<MatchEvent> = emptyList(),
    ): Flow<List<MatchEvent>> =
        trackingFlow(initialFallback) {
            // forceRefresh is set to true for every poll, unlike the getMatchEvents default of
            // false.
            getMatchEvents(matchId, forceRefresh = true)
        }

    /**
     * Provides event timeline and metadata for match incidents.
     *
     * @param matchId unique identifier of a match.
     * @param initialFallback the initial fallback [LiveMatchDetails] to display if the polling takes long.
     * @param withPolling specifies if the flow should be kept active by polling continuously.
     * @return [Flow] of [LiveMatchDetails] for a match.
     */
    @DefaultArgumentInterop.Enabled
    public fun trackMatch(
        matchId: String,
        initialFallback: LiveMatchDetails = LiveMatchDetails(),
        withPolling: Boolean = false,
    ): Flow<LiveMatchDetails> = flow {
        // The fallback is emitted before any network call so collectors have a value at once. If
        // every fetch returns null data, it stays the only value.
        emit(initialFallback)
        // do-while always runs the body once, so withPolling = false makes exactly one incidents
        // fetch. With true it fetches again straight after each result and stops only when the
        // collector cancels or a fetch throws.
        do {
            // A result with null data is skipped rather than emitted, so a failed poll leaves the
            // last emitted details in place for the collector.
            getMatchIncidents(matchId).data?.let { emit(it) }
        } while (withPolling)
    }

    /**
     * Tracks the match timeline including commentary events
     *
     * @param matchId unique identifier of the match to track.
     * @param initialFallback the initial fallback list of [Identifiable] items to display while loading data.
     * @return [Flow] of match timeline and commentary events.
     */
    @DefaultArgumentInterop.Enabled
    public fun trackMatchTimelineWithCommentary(
        matchId: String,
        initialFallback: List<Identifiable> = emptyList()
    ): Flow<List<Identifiable>> =
        trackingFlow(initialFallback) {
            // withCommentary is fixed to true here. fetchMatchDetails already switches to
            // ioDispatcher, so this block needs no withContext of its own.
            fetchMatchDetails(matchId, true)
        }

    /**
     * Provides commentary for a match.
     *
     * @param matchId unique identifier of a match.
     * @param pagingParams [PagingParams] to define the limit and offset of the result.
     * @return [CommentEventsResult] containing the commentary for a match.
     */
    @DefaultArgumentInterop.Enabled
    public suspend fun getMatchInfo(
        matchId: String,
        pagingParams: PagingParams = PagingParams(pageSize = 1000),
    ): CommentEventsResult =
        withContext(ioDispatcher) { CommentaryFetch(matchId, pagingParams).fetch() }

    /**
     * Provides event timeline and metadata for a match.
     *
     * @param matchId unique identifier of a match.
     * @param forceRefresh whether the timeline should be refreshed.
     * @param pagingParams [PagingParams] to define the limit and offset of the result.
     * @return [MatchEventsResult] containing the list of [MatchEvent] for a match.
     */
    @DefaultArgumentInterop.Enabled
    public suspend fun getMatchEvents(
        matchId: String,
        forceRefresh: Boolean = false,
        pagingParams: PagingParams = PagingParams(pageSize = 2000),
    ): MatchEventsResult =
        withContext(ioDispatcher) { EventTimelineFetch(matchId, forceRefresh, pagingParams, this@MatchController).fetch() }

    /**
     * Retrieves a team's match list using optional filters, up to now.
     *
     * @param teamId unique identifier of a team.
     * @param qualifier optional filter for the team's matches.
     * @param statuses list of [MatchStatus] to filter matches by their current status.
     * @param pagingParams [PagingParams] to define the limit and offset of the result.
     * @return [MatchesResult] containing information about the requested matches.
     */
    @DefaultArgumentInterop.Enabled
    public suspend fun getTeamMatchesUntilNow(
        teamId: String,
        qualifier: String? = null,
        statuses: List<MatchStatus> = emptyList(),
        pagingParams: PagingParams = PagingParams(pageSize = 5),
    ): MatchesResult = getTeamMatches(
        teamId,
        qualifier,
        null,
        DateTime.nowUnixMillisLong(),
        statuses,
        pagingParams,
    )

    /**
     * Provides event timeline and metadata for match incidents.
     *
     * @param matchId unique identifier of a match.
     * @param pagingParams [PagingParams] to define the limit and offset of the result.
     * @return [LiveMatchDetailsResult] containing the incidents for a match.
     */
    @DefaultArgumentInterop.Enabled
    public suspend fun getMatchIncidents(
        matchId: String,
        pagingParams: PagingParams = PagingParams(pageSize = 1000),
    ): LiveMatchDetailsResult =
        withContext(ioDispatcher) { LiveMatchDetailsFetch(matchId, pagingParams).fetch() }

    /**
     * Provides the line-ups of a match.
     *
     * @param matchId unique identifier of a match.
     * @param pagingParams [PagingParams] to define the limit and offset of the result.
     * @return [MatchResult] contains list of persons (line-up) for a match.
     */
    @DefaultArgumentInterop.Enabled
    public suspend fun getMatchLineups(
        matchId: String,
        pagingParams: PagingParams = PagingParams(pageSize = 1000),
    ): MatchResult =
        withContext(ioDispatcher) { MatchFetch(matchId, pagingParams, this@MatchController).fetch() }

    /**
     * Provides the persons in the line-up of a match, filtered by their roles.
     *
     * @param matchId unique identifier of a match.
     * @param personRole roles to filter the persons by (players, coaches, etc.).
     * @param teamId optional team to filter the persons by.
     * @param pagingParams [PagingParams] to define the limit and offset of the result.
     * @return [MatchInfoResult] with information about the persons in the line-up for the requested match.
     */
    @DefaultArgumentInterop.Enabled
    public suspend fun getMatchesByPersonRole(
        matchId: String,
        personRole: List<PersonRole> = emptyList(),
        teamId: String? = null,
        pagingParams: PagingParams = PagingParams(pageSize = 1000),
    ): MatchInfoResult = withContext(ioDispatcher) {
        // MatchInfoLoader takes pagingParams before personRole, unlike the public parameter order.
        // An empty personRole list is passed through as is.
        MatchInfoLoader(
            matchId,
            pagingParams,
            this@MatchController,
            personRole,
            teamId,
        ).run { load() }
    }

    /**
     * Provides details about past and scheduled matches of the requested competition.
     *
     * @param from filter matches starting after this date.
     * @param to filter matches ending before this date.
     * @param pagingParams [PagingParams] to define the limit and offset of the result.
     * @return [MatchesResult] with information about the matches.
     */
    @DefaultArgumentInterop.Enabled
    public suspend fun getCompetitionMatches(
        competitionId: String,
        from: Long? = null,
        to: Long? = null,
        pagingParams: PagingParams = PagingParams(pageSize = 1000),
    ): MatchesResult = getMatchesForCompetition(competitionId, from, to, null, pagingParams)

    /**
     * Provides details about past and scheduled matches of the requested competition.
     *
     * @param status match status to filter by.
     * @param pagingParams [PagingParams] to define the limit and offset of the result.
     * @return [MatchesResult] with information about the matches.
     */
    @DefaultArgumentInterop.Enabled
    public suspend fun getCompetitionMatchesFiltered(
        competitionId: String,
        status: String,
        pagingParams: PagingParams = PagingParams(pageSize = 1000),
    ): MatchesResult = getMatchesForCompetition(competitionId, null, null, status, pagingParams)

    /**
     * Provides details about past and scheduled matches of the requested season.
     *
     * @param from filter matches starting after this date.
     * @param to filter matches ending before this date.
     * @param pagingParams [PagingParams] to define the limit and offset of the result.
     * @return [MatchesResult] with information about the matches.
     */
    @DefaultArgumentInterop.Enabled
    public suspend fun getSeasonMatches(
        seasonId: String,
        from: Long? = null,
        to: Long? = null,
        pagingParams: PagingParams = PagingParams(pageSize = 1000),
    ): MatchesResult = getMatchesForSeason(seasonId, from, to, null, pagingParams)

    /**
     * Provides details about past and scheduled matches of the requested season.
     *
     * @param status match status to filter by.
     * @param pagingParams [PagingParams] to define the limit and offset of the result.
     * @return [MatchesResult] with information about the matches.
     */
    @DefaultArgumentInterop.Enabled
    public suspend fun getSeasonMatchesFiltered(
        seasonId: String,
        status: String,
        pagingParams: PagingParams = PagingParams(pageSize = 1000),
    ): MatchesResult = getMatchesForSeason(seasonId, null, null, status, pagingParams)

    // backing

    private suspend fun getMatchesForCompetition(
        competitionId: String,
        from: Long?,
        to: Long?,
        status: String?,
        pagingParams: PagingParams,
    ): MatchesResult {
        // The loader is built and run on ioDispatcher. competitorController is read here, so it
        // comes from Koin at call time rather than being cached.
        return withContext(ioDispatcher) {
            // CompetitionMatchesLoader takes status before from and to. getMatchesForSeason takes
            // them after, so arguments can't be copied between the two calls unchanged.
            CompetitionMatchesLoader(
                competitionId,
                status,
                from,
                to,
                pagingParams,
                this@MatchController,
            ).load()
        }
    }

    /**
     * Shared by the two team entry points: one bound is the current Unix epoch milliseconds and
     * the other is null. For example, getTeamMatchesFromNow passes from = now and to = null,
     * giving an open range forward from now.
     */
    suspend fun getTeamMatches(
        teamId: String,
        seasonId: String?,
        startesAfter: Long?,
        startesBefore: Long?,
        onlyWithStatus: List<MatchStatus>?,
        pagingSettings: PagingParams
    ): MatchesResult = withContext(ioDispatcher) {
        // Teams and seasons are requested as includes so that mapMatch can resolve them from
        // feed.includes. When the handle block runs, it returns the error result from withContext,
        // skipping the mapping below.
        val feed = DatacoreTeamMatchesUseCase(
            DatacoreTeamMatchesUseCase.RequestParams(
                teamId,
                seasonId,
                startesAfter,
                startesBefore,
                onlyWithStatus.orEmpty(),
                pagingSettings,
                listOf(Endpoint.TEAMS, Endpoint.SEASONS)
            )
        ).execute().handle { return@withContext MatchesResult(error = ErrorMessages.buildErrorMessage("Failed to fetch matches for team '", teamId, "'", it), nextPage = pagingSettings, cause = it.cause) }
        val matches = feed.data.map { datacoreMatch ->
            datacoreMatch.mapMatch(this@MatchController, feed.includes)
        }
        // The page result is derived from the feed together with the paging settings that were
        // sent.
        MatchesResult(matches, feed.toPageResult(pagingSettings))
    }

    /**
     * matchWeekId is set only by getSeasonMatchesFiltered and the time window only by
     * getSeasonMatches, so no caller passes both.
     */
    suspend fun getMatchesForSeason(
        seasonId: String,
        startesAfter: Long?,
        startesBefore: Long?,
        matchWeekId: String?,
        pagingSettings: PagingParams
    ): MatchesResult = withContext(ioDispatcher) {
        // Same request shape as getTeamMatches, scoped to a season and optional match week; the
        // handle block likewise returns early with an error result.
        val feed = DatacoreSeasonMatchesUseCase(
            DatacoreSeasonMatchesUseCase.RequestParams(
                seasonId,
                startesAfter,
                startesBefore,
                matchWeekId,
                pagingSettings,
                listOf(Endpoint.TEAMS, Endpoint.SEASONS)
            )
        ).execute().handle { return@withContext MatchesResult(error = ErrorMessages.buildErrorMessage("Failed to fetch matches for season '", seasonId, "'", it), nextPage = pagingSettings, cause = it.cause) }
        val matches = feed.data.map { datacoreMatch ->
            datacoreMatch.mapMatch(this@MatchController, feed.includes)
        }
        MatchesResult(matches, feed.toPageResult(pagingSettings))
    }

    suspend fun getTimelineWithCommentary(
        matchId: String,
        includeHeaders: Boolean
    ): EventsResult = withContext(ioDispatcher) {
        // Events and comments load concurrently inside this scope; both are awaited before either
        // result is used.
        val eventsLoader: Deferred<MatchEventsResult> = async {
            getMatchEvents(matchId, includeHeaders)
        }
        val commentsLoader: Deferred<CommentEventsResult>? = if (includeHeaders) async {
            getMatchInfo(matchId)
        } else null
        val eventsResult = eventsLoader.await()
        val CommentData = commentsLoader?.await()
        // A partial failure is not an error: only when every requested load fails is an error
        // returned, carrying the events error. If just one fails, its side contributes nothing and the
        // other's data is returned alone.
        if (eventsResult.error != null && (CommentData == null || CommentData.error != null)) return@withContext EventsResult(error = eventsResult.error, cause = eventsResult.cause)
        // Ordered by time; at equal times match events come before comments
        val data = (eventsResult.data.orEmpty() + CommentData?.data.orEmpty()).sortedWith(
            compareBy({ it.timestamp }, { it !is MatchEvent })
        )
        EventsResult(data)
    }

}
