package ag.obraria.sdk.controllers

import obraria.sdk.SRSDK
import ag.obraria.sdk.cache.TrackingHelper
import ag.obraria.sdk.datasource.DataSourceType
import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.loadable.CallbackHandler
import ag.obraria.sdk.loadable.CallbackUtils.wrapInCallback
import ag.obraria.sdk.loadable.CallbackUtils.wrapInCallbackHandler
import ag.obraria.sdk.loadable.TaskCallbackHandler
import ag.obraria.sdk.loadable.ValueChangeCallback
import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.Comment
import ag.obraria.sdk.model.core.Contest
import ag.obraria.sdk.model.core.ContestClientInfo
import ag.obraria.sdk.model.core.ContestInfo
import ag.obraria.sdk.model.core.ContestSummary
import ag.obraria.sdk.model.core.EventTimeline
import ag.obraria.sdk.model.core.FunFact
import ag.obraria.sdk.model.core.MatchLineups
import ag.obraria.sdk.model.core.RankingTable
import ag.obraria.sdk.model.core.Team
import ag.obraria.sdk.model.internal.parser.makeMatchStats
import ag.obraria.sdk.model.statistics.MatchStatistics
import ag.obraria.sdk.model.statistics.Statistics
import ag.obraria.sdk.utils.TrackerLimitException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The contest controller is responsible for all things related to contest information
 */
public open class ContestController(sdk: SRSDK) : BaseTrackingController(sdk) {
    /**
     * Loads the contest info for the given contest ID. The contest info contains general information about a contest.
     *
     * @param contestId the ID of the match to load
     * @param callback the callback delivering the contest info or error
     */
    public fun getContestInfo(contestId: Long, callback: Callback<ContestInfo>): CallbackHandler {
        // catch only sees upstream failures, so an exception thrown by onSuccess during collect is
        // not routed to onFailure. Every emission of the flow reaches onSuccess.
        return wrapInCallbackHandler(callback) { wrappedCallback, _ ->
            getContestInfo(contestId)
                .catch { wrappedCallback.onFailure(it) }
                .collect { wrappedCallback.onSuccess(it) }
        }
    }

    /**
     * @see getContestInfo
     */
    public fun getContestInfo(contestId: Long): Flow<ContestInfo> =
        sdk.getDataSource(DataSourceType.FISHNET).loadContestInfo(contestId)

    /**
     * @see getContestInfo
     */
    public fun getContestInfo(
        contestId: Long,
        onSuccess: ((ContestInfo) -> Unit),
        onFailure: ((Throwable) -> Unit),
    ) {
        getContestInfo(contestId, wrapInCallback(onSuccess, onFailure))
    }

    /**
     * Loads an event timeline of a contest
     *
     * @param contestId the contest id to load the timeline from
     * @param callback the callback delivering the timeline or an error
     */
    public fun getEventTimeline(contestId: Long, callback: Callback<EventTimeline>): CallbackHandler {
        return wrapInCallbackHandler(callback) { wrappedCallback, _ ->
            sdk.getDataSource().loadMatchTimeline(null, contestId, false, { timeline ->
                wrappedCallback.onSuccess(timeline)
            }, { wrappedCallback.onFailure(it) })
        }
    }

    /**
     * @see getEventTimeline
     */
    public suspend fun getEventTimeline(contestId: Long): EventTimeline? = suspendCancellableCoroutine {
        this.getEventTimeline(contestId, object : Callback<EventTimeline> {
            override fun onSuccess(result: EventTimeline) {
                // Once the continuation has been resumed or cancelled it is no longer active. A
                // second callback, or an answer arriving after cancellation, is therefore dropped
                // instead of resuming twice, which would throw IllegalStateException.
                if (it.isActive) it.resume(result)
            }

            override fun onFailure(t: Throwable) {
                // A failure resumes the suspended caller by throwing t at the call site.
                if (it.isActive) it.resumeWithException(t)
            }
        })
    }

    /**
     * @see getEventTimeline
     */
    public fun getEventTimeline(
        contestId: Long,
        onSuccess: ((EventTimeline) -> Unit),
        onFailure: ((Throwable) -> Unit),
    ): CallbackHandler {
        return getEventTimeline(contestId, wrapInCallback(onSuccess, onFailure))
    }

    /**
     * Loads the extended match statistics.
     *
     * @param matchId the id of the match for which the data should be loaded
     * @param callback a callback delivering the new match statistics or an error
     */
    public fun getStatisticsExtended(matchId: Long, callback: Callback<MatchStatistics>): CallbackHandler {
        // The loaded details are passed through makeMatchStats first, so callers receive
        // MatchStatistics rather than the raw result.
        return wrapInCallbackHandler(callback) { wrappedCallback, _ ->
            sdk.getDataSource().loadMatchDetailsExtended(matchId, { info ->
                wrappedCallback.onSuccess(info.makeMatchStats())
            }, { wrappedCallback.onFailure(it) })
        }
    }

    /**
     * @see getStatisticsExtended
     */
    public fun getStatisticsExtended(
        matchId: Long,
        onSuccess: ((MatchStatistics) -> Unit),
        onFailure: ((Throwable) -> Unit),
    ): CallbackHandler {
        return getStatisticsExtended(matchId, wrapInCallback(onSuccess, onFailure))
    }

    /**
     * Loads the summary of the given contest.
     *
     * @param contestId the match id
     * @param callback the callback delivering the match details or an error
     */
    public fun getContestSummary(contestId: Long, callback: Callback<ContestSummary>): CallbackHandler {
        return wrapInCallbackHandler(callback) { wrappedCallback, _ ->
            sdk.getDataSource(DataSourceType.PROTOBUF).loadContestSummary(null, contestId, { info ->
                wrappedCallback.onSuccess(info)
            }, { wrappedCallback.onFailure(it) })
        }
    }

    /**
     * @see getContestSummary
     */
    public open suspend fun getContestSummary(contestId: Long): ContestSummary = suspendCancellableCoroutine { continuation ->
        getContestSummary(contestId, object : Callback<ContestSummary> {
            override fun onSuccess(result: ContestSummary) {
                // The same active check as the other suspending wrappers, so only the first answer
                // resumes the caller.
                if (continuation.isActive) continuation.resume(result)
            }

            override fun onFailure(t: Throwable) {
                if (continuation.isActive) continuation.resumeWithException(t)
            }
        })
    }

    /**
     * @see getContestSummary
     */
    public fun getContestSummary(
        contestId: Long,
        onSuccess: ((ContestSummary) -> Unit),
        onFailure: ((Throwable) -> Unit),
    ): CallbackHandler {
        return getContestSummary(contestId, wrapInCallback(onSuccess, onFailure))
    }

    /**
     * Loads all contests of the given sport types within a specified day.
     *
     * @param day the day (0=today, -1=yesterday, -2=the day before yesterday ...) for which to load the data
     * @param sports the sports for which to load the matches
     * @param callback to be called when loading each contest succeeds or fails
     */
    public fun getContests(
        day: Int,
        sports: List<SportType>,
        isResultsIncluded: Boolean = false,
        callback: Callback<List<Contest>>,
    ): CallbackHandler {
        // onSuccess can run several times, once per sport in sports, and an empty sports list
        // calls neither callback. catch sits before collect, so it only handles failures while
        // loading. An exception thrown inside onSuccess is not passed to onFailure.
        return wrapInCallbackHandler(callback) { wrappedCallback, _ ->
            loadContests(day, sports, isResultsIncluded)
                .catch { wrappedCallback.onFailure(it) }
                .collect { wrappedCallback.onSuccess(it) }
        }
    }

    /**
     * @see getContests
     */
    public fun getContests(
        day: Int,
        sports: List<SportType>,
        isResultsIncluded: Boolean = false,
        onSuccess: ((List<Contest>) -> Unit),
        onFailure: ((Throwable) -> Unit),
    ): CallbackHandler {
        return getContests(day, sports, isResultsIncluded, wrapInCallback(onSuccess, onFailure))
    }

    /**
     * @see getContests
     */
    public fun getContests(day: Int, sports: List<SportType>, isResultsIncluded: Boolean = false): Flow<List<Contest>> {
        return loadContests(day, sports, isResultsIncluded)
    }

    /**
     * @see getContests
     */
    public fun getContests(
        day: Int,
        sportType: SportType,
        isResultsIncluded: Boolean = false,
        callback: Callback<List<Contest>>,
    ): CallbackHandler {
        return getContests(day, listOf(sportType), isResultsIncluded, callback)
    }

    /**
     * @see getContests
     */
    public fun getContests(
        day: Int,
        sportType: SportType,
        isResultsIncluded: Boolean = false,
        onSuccess: ((List<Contest>) -> Unit),
        onFailure: ((Throwable) -> Unit),
    ): CallbackHandler {
        return getContests(day, listOf(sportType), isResultsIncluded, wrapInCallback(onSuccess, onFailure))
    }

    /**
     * @see getContests
     */
    public fun getContests(day: Int, sportType: SportType, isResultsIncluded: Boolean = false): Flow<List<Contest>> {
        return getContests(day, listOf(sportType), isResultsIncluded)
    }

    /**
     * Merges the first emission of the contest flow of each given sport.
     */
    internal fun loadContests(day: Int, sports: List<SportType>, isResultsIncluded: Boolean): Flow<List<Contest>> {
        // take(1) makes each sport's flow finish after its first list, so the merged flow
        // completes once every sport has emitted. Lists are never combined. For three sports the
        // collector receives three separate lists, in whatever order they arrive.
        return sports.map { sdk.protoDS.trackContests(day, it, isResultsIncluded) }
            .map { it.take(1) }
            .merge()
    }

    /**
     * Tracks the contests of the given sports.
     *
     * @param sports the sports for which to track the matches
     * @param callback to call when initializing or receiving changed contests
     * @return handler to stop the tracking and unregister from a callback
     */
    public fun trackContests(
        sports: List<SportType>,
        isResultsIncluded: Boolean = false,
        callback: ValueChangeCallback<List<Contest>>,
    ): CallbackHandler {
        // The collection runs in trackingCoroutineScope rather than the caller's scope, so it
        // outlives this call. It ends only when the job is cancelled, or when every sport flow
        // completes.
        val job = trackingCoroutineScope.launch {
            // Set once per launch. The first list from any sport goes to onInitialLoad, and every
            // later list goes to onValueChanged, including the first list of each remaining sport.
            // With two sports, the second sport's first list is reported as a change.
            var isInitialLoad = true
            // Tracking always uses day offset 0, so only today's contests are followed. Each
            // emission is the list of one sport, not a combined list. Merge passes the sports'
            // lists on in arrival order.
            sports.map { sdk.protoDS.trackContests(0, it, isResultsIncluded) }
                .merge()
                .catch { callback.onFailure(it) }
                .collect { contests ->
                    if (isInitialLoad) {
                        isInitialLoad = false
                        callback.onInitialLoad(contests)
                    } else {
                        callback.onValueChanged(contests)
                    }
                }
        }
        // The job is launched before it is queued. A refusal is reported through onFailure, and
        // the handler below is returned in both cases.
        if (!addToTrackingJobQueue(job)) {
            callback.onFailure(TrackerLimitException())
        }
        return TaskCallbackHandler(null, job)
    }

    /**
     * @see trackContests
     */
    public fun trackContests(
        sports: List<SportType>,
        isResultsIncluded: Boolean = false,
        onInitialLoad: ((List<Contest>) -> Unit),
        onValueChanged: ((List<Contest>) -> Unit),
        onFailure: ((Throwable) -> Unit),
    ): CallbackHandler {
        return trackContests(sports, isResultsIncluded, wrapInCallback(onInitialLoad, onValueChanged, onFailure))
    }

    /**
     * @see trackContests
     */
    public fun trackContests(
        sportType: SportType,
        isResultsIncluded: Boolean = false,
        callback: ValueChangeCallback<List<Contest>>,
    ): CallbackHandler {
        return trackContests(listOf(sportType), isResultsIncluded, callback)
    }

    /**
     * @see trackContests
     */
    public fun trackContests(
        sportType: SportType,
        isResultsIncluded: Boolean = false,
        onInitialLoad: ((List<Contest>) -> Unit),
        onValueChanged: ((List<Contest>) -> Unit),
        onFailure: ((Throwable) -> Unit),
    ): CallbackHandler {
        return trackContests(
            listOf(sportType),
            isResultsIncluded,
            wrapInCallback(onInitialLoad, onValueChanged, onFailure),
        )
    }

    /**
     * Loads the client day infos of a given day.
     *
     * @param dayOffset the day at which to load the info (0=today, -1=yesterday, -2=the day before yesterday ...)
     * @param callback to be called when loading the data succeeds or fails
     */
    public fun getDayInfo(dayOffset: Int, callback: Callback<List<ContestClientInfo>>): CallbackHandler {
        return wrapInCallbackHandler(callback) { wrappedCallback, _ ->
            sdk.getDataSource(DataSourceType.FISHNET).loadClientDayInfo(dayOffset, { info ->
                wrappedCallback.onSuccess(info)
            }, { wrappedCallback.onFailure(it) })
        }
    }

    /**
     * @see getDayInfo
     */
    public suspend fun getDayInfo(dayOffset: Int): List<ContestClientInfo>? = suspendCancellableCoroutine {
        this.getDayInfo(dayOffset, object : Callback<List<ContestClientInfo>> {
            override fun onSuccess(result: List<ContestClientInfo>) {
                // Dropped if the caller was cancelled or has already been resumed.
                if (it.isActive) it.resume(result)
            }

            override fun onFailure(t: Throwable) {
                if (it.isActive) it.resumeWithException(t)
            }
        })
    }

    /**
     * @see getDayInfo
     */
    public fun getDayInfo(
        dayOffset: Int,
        onSuccess: ((List<ContestClientInfo>) -> Unit),
        onFailure: ((Throwable) -> Unit),
    ): CallbackHandler {
        return getDayInfo(dayOffset, wrapInCallback(onSuccess, onFailure))
    }

    /**
     * Loads the ranking table with the given id.
     *
     * @param contestId the id of the table to load
     * @return the ranking table
     */
    public suspend fun getLivetable(contestId: Long): RankingTable? = suspendCancellableCoroutine {
        // The callback type is nullable here, so a missing table resumes the caller with null
        // instead of failing.
        this.getLivetable(contestId, object : Callback<RankingTable?> {
            override fun onSuccess(result: RankingTable?) {
                // A null result is passed straight through to the suspended caller.
                if (it.isActive) it.resume(result)
            }

            override fun onFailure(t: Throwable) {
                if (it.isActive) it.resumeWithException(t)
            }
        })
    }

    /**
     * @see getLivetable
     */
    public fun getLivetable(
        contestId: Long,
        onSuccess: ((RankingTable?) -> Unit),
        onFailure: ((Throwable) -> Unit),
    ): CallbackHandler {
        return getLivetable(contestId, wrapInCallback(onSuccess, onFailure))
    }

    /**
     * @see getLivetable
     */
    public fun getLivetable(contestId: Long, callback: Callback<RankingTable?>): CallbackHandler {
        return wrapInCallbackHandler(callback) { wrappedCallback, _ ->
            sdk.getDataSource(DataSourceType.FISHNET).loadTableById(contestId, { table ->
                wrappedCallback.onSuccess(table)
            }, { wrappedCallback.onFailure(it) })
        }
    }

    /**
     * Loads the ranking table slice of the given match.
     *
     * @param matchId the id of the match
     * @param callback to be called when loading the table succeeds or fails
     * @return handler to unregister from a callback
     */
    public fun getMatchRankingTable(matchId: Long, callback: Callback<RankingTable>): CallbackHandler {
        // Each emission of the table flow reaches onSuccess. catch only handles upstream failures,
        // not exceptions thrown by onSuccess.
        return wrapInCallbackHandler(callback) { wrappedCallback, _ ->
            getMatchRankingTable(matchId)
                .catch { wrappedCallback.onFailure(it) }
                .collect { wrappedCallback.onSuccess(it) }
        }
    }

    /**
     * @see getMatchRankingTable
     */
    public fun getMatchRankingTable(matchId: Long): Flow<RankingTable> =
        sdk.getDataSource(DataSourceType.FISHNET).loadMatchTableSlice(matchId)

    /**
     * @see getMatchRankingTable
     */
    public fun getMatchRankingTable(
        matchId: Long,
        onSuccess: ((RankingTable) -> Unit),
        onFailure: ((Throwable) -> Unit),
    ): CallbackHandler {
        return getMatchRankingTable(matchId, wrapInCallback(onSuccess, onFailure))
    }

    /**
     * Loads the match lineups associated with the given match ID.
     *
     * @param matchId the id of the given match
     * @param callback to be called when loading the lineup data succeeds or fails
     * @return handler to unregister from a callback
     */
    public fun getMatchLineups(matchId: Long, callback: Callback<MatchLineups>): CallbackHandler {
        return wrapInCallbackHandler(callback) { wrappedCallback, _ ->
            sdk.getDataSource().loadMatchSquads(matchId, {
                wrappedCallback.onSuccess(it)
            }, { wrappedCallback.onFailure(it) })
        }
    }

    /**
     * @see getMatchLineups
     */
    public suspend fun getMatchLineups(matchId: Long): MatchLineups? = suspendCancellableCoroutine {
        this.getMatchLineups(matchId, object : Callback<MatchLineups> {
            override fun onSuccess(result: MatchLineups) {
                if (it.isActive) it.resume(result)
            }

            override fun onFailure(t: Throwable) {
                if (it.isActive) it.resumeWithException(t)
            }
        })
    }

    /**
     * @see getMatchLineups
     */
    public fun getMatchLineups(
        matchId: Long,
        onSuccess: ((MatchLineups) -> Unit),
        onFailure: ((Throwable) -> Unit),
    ): CallbackHandler {
        return getMatchLineups(matchId, wrapInCallback(onSuccess, onFailure))
    }

    /**
     * Loads the match statistics associated with the given match ID.
     * @param matchId the id of the match associated with these statistics
     * @param callback to be called when loading the statistics succeeds or fails
     * @return handler to unregister from a callback
     */
    public fun getStatistics(matchId: Long, callback: Callback<Map<Team, List<Statistics>>>): CallbackHandler {
        // Each emitted map reaches onSuccess. An exception thrown inside onSuccess is not routed
        // to onFailure, because catch sits before collect.
        return wrapInCallbackHandler(callback) { wrappedCallback, _ ->
            getStatistics(matchId)
                .catch { wrappedCallback.onFailure(it) }
                .collect { wrappedCallback.onSuccess(it) }
        }
    }

    /**
     * @see getStatistics
     */
    public fun getStatistics(matchId: Long): Flow<Map<Team, List<Statistics>>> =
        this.sdk.getDataSource(DataSourceType.FISHNET).loadStatistics(matchId)

    /**
     * @see getStatistics
     */
    public fun getStatistics(
        matchId: Long,
        onSuccess: ((Map<Team, List<Statistics>>) -> Unit),
        onFailure: ((Throwable) -> Unit),
    ): CallbackHandler {
        return getStatistics(matchId, wrapInCallback(onSuccess, onFailure))
    }

    /**
     * Loads the team and player statistics of the given match.
     *
     * @param matchId the id of the match
     * @param callback to be called when loading the statistics succeeds or fails
     * @return handler to unregister from a callback
     */
    public fun getTeamPlayerStats(matchId: Long, callback: Callback<List<Statistics>>): CallbackHandler {
        return wrapInCallbackHandler(callback) { wrappedCallback, _ ->
            sdk.getDataSource(DataSourceType.FISHNET).loadMatchStats(matchId, {
                wrappedCallback.onSuccess(it)
            }, { wrappedCallback.onFailure(it) })
        }
    }

    /**
     * @see getTeamPlayerStats
     */
    public suspend fun getTeamPlayerStats(matchId: Long): List<Statistics>? = suspendCancellableCoroutine {
        this.getTeamPlayerStats(matchId, object : Callback<List<Statistics>> {
            override fun onSuccess(result: List<Statistics>) {
                if (it.isActive) it.resume(result)
            }

            override fun onFailure(t: Throwable) {
                if (it.isActive) it.resumeWithException(t)
            }
        })
    }

    /**
     * @see getTeamPlayerStats
     */
    public fun getTeamPlayerStats(
        matchId: Long,
        onSuccess: ((List<Statistics>) -> Unit),
        onFailure: ((Throwable) -> Unit),
    ): CallbackHandler {
        return getTeamPlayerStats(matchId, wrapInCallback(onSuccess, onFailure))
    }

    /**
     * Loads all contests of the given category in the specified month.
     *
     * @param categoryId the id of the category to load the matches for
     * @param year optional year to load the month from
     * @param month optional month to load the data from
     * @param callback to be called when loading the matches succeeds or fails
     * @return handler to unregister from a callback
     */
    public fun getMonthsContestsForCategory(
        categoryId: Long,
        year: Int? = null,
        month: Int? = null,
        callback: Callback<List<Contest>>,
    ): CallbackHandler {
        return wrapInCallbackHandler(callback) { wrappedCallback, _ ->
            sdk.getDataSource(DataSourceType.FISHNET).loadCategoryFixturesMonth(categoryId, year, month, {
                wrappedCallback.onSuccess(it)
            }, { wrappedCallback.onFailure(it) })
        }
    }

    /**
     * @see getMonthsContestsForCategory
     */
    public suspend fun getMonthsContestsForCategory(categoryId: Long, year: Int? = null, month: Int? = null): List<Contest>? =
        suspendCancellableCoroutine {
            this.getMonthsContestsForCategory(categoryId, year, month, object : Callback<List<Contest>> {
                override fun onSuccess(result: List<Contest>) {
                    if (it.isActive) it.resume(result)
                }

                override fun onFailure(t: Throwable) {
                    if (it.isActive) it.resumeWithException(t)
                }
            })
        }

    /**
     * @see getMonthsContestsForCategory
     */
    public fun getMonthsContestsForCategory(
        categoryId: Long,
        year: Int? = null,
        month: Int? = null,
        onSuccess: ((List<Contest>) -> Unit),
        onFailure: ((Throwable) -> Unit),
    ): CallbackHandler {
        return getMonthsContestsForCategory(categoryId, year, month, wrapInCallback(onSuccess, onFailure))
    }

    /**
     * Loads the matches of the given teams.
     *
     * @param teamIds the team ids for which to load the matches
     * @param limit an optional limit for how many matches to load per team
     * @param callback to be called when loading the matches succeeds or fails
     * @return handler to unregister from a callback
     */
    public fun getMatchesForTeams(
        teamIds: List<Long>,
        limit: Int? = null,
        callback: Callback<Map<Team, List<Contest>>>,
    ): CallbackHandler {
        // The limit applies per team, as the parameter documents. Every emission reaches
        // onSuccess, and catch handles loading failures only.
        return wrapInCallbackHandler(callback) { wrappedCallback, _ ->
            getMatchesForTeams(teamIds, limit)
                .catch { wrappedCallback.onFailure(it) }
                .collect { wrappedCallback.onSuccess(it) }
        }
    }

    /**
     * @see getMatchesForTeams
     */
    public fun getMatchesForTeams(teamIds: List<Long>, limit: Int? = null): Flow<Map<Team, List<Contest>>> = sdk.getDataSource(
        DataSourceType.PROTOBUF,
    ).loadMatchesOfFavouriteTeamsWithInputIds(teamIds, limit)

    /**
     * @see getMatchesForTeams
     */
    public fun getMatchesForTeams(
        teamIds: List<Long>,
        limit: Int? = null,
        onSuccess: ((Map<Team, List<Contest>>) -> Unit),
        onFailure: ((Throwable) -> Unit),
    ): CallbackHandler {
        return getMatchesForTeams(teamIds, limit, wrapInCallback(onSuccess, onFailure))
    }

    /**
     * Loads the matches of a given player in a given season.
     *
     * @param playerId the id of the player for which the matches are to be loaded
     * @param seasonId the season from which the matches should be loaded
     * @param callback to be called when loading the player season matches succeeds or fails
     * @return handler to unregister from a callback
     */
    public fun getMatchesForPlayerSeason(playerId: Long, seasonId: Long, callback: Callback<List<Contest>>): CallbackHandler {
        return wrapInCallbackHandler(callback) { wrappedCallback, _ ->
            sdk.getDataSource(DataSourceType.FISHNET).loadPlayerSeasonMatches(playerId, seasonId, {
                wrappedCallback.onSuccess(it)
            }, { wrappedCallback.onFailure(it) })
        }
    }

    /**
     * @see getMatchesForPlayerSeason
     */
    public suspend fun getMatchesForPlayerSeason(playerId: Long, seasonId: Long): List<Contest>? =
        suspendCancellableCoroutine {
            this.getMatchesForPlayerSeason(playerId, seasonId, object : Callback<List<Contest>> {
                override fun onSuccess(result: List<Contest>) {
                    if (it.isActive) it.resume(result)
                }

                override fun onFailure(t: Throwable) {
                    if (it.isActive) it.resumeWithException(t)
                }
            })
        }

    /**
     * @see getMatchesForPlayerSeason
     */
    public fun getMatchesForPlayerSeason(
        playerId: Long,
        seasonId: Long,
        onSuccess: ((List<Contest>) -> Unit),
        onFailure: ((Throwable) -> Unit),
    ): CallbackHandler {
        return getMatchesForPlayerSeason(playerId, seasonId, wrapInCallback(onSuccess, onFailure))
    }

    /**
     * Loads the fun facts of a match.
     *
     * @param contestId the match id of the match
     * @param limit an optional limit for how many facts to load
     * @param callback to be called when loading the fun facts succeeds or fails
     * @return handler to unregister from a callback
     */
    public fun getFunFacts(contestId: Long, limit: Int?, callback: Callback<List<FunFact>>): CallbackHandler {
        return wrapInCallbackHandler(callback) { wrappedCallback, _ ->
            sdk.getDataSource(DataSourceType.FISHNET).loadMatchFunFacts(contestId, limit, {
                wrappedCallback.onSuccess(it)
            }, { wrappedCallback.onFailure(it) })
        }
    }

    /**
     * @see getFunFacts
     */
    public suspend fun getFunFacts(contestId: Long, limit: Int?): List<FunFact>? =
        suspendCancellableCoroutine {
            this.getFunFacts(contestId, limit, object : Callback<List<FunFact>> {
                override fun onSuccess(result: List<FunFact>) {
                    if (it.isActive) it.resume(result)
                }

                override fun onFailure(t: Throwable) {
                    if (it.isActive) it.resumeWithException(t)
                }
            })
        }

    /**
     * @see getFunFacts
     */
    public fun getFunFacts(
        contestId: Long,
        limit: Int?,
        onSuccess: ((List<FunFact>) -> Unit),
        onFailure: ((Throwable) -> Unit),
    ): CallbackHandler {
        return getFunFacts(contestId, limit, wrapInCallback(onSuccess, onFailure))
    }

    /**
     * Loads the commentary of a match.
     *
     * @param contestId the match id
     * @param callback to be called when loading the commentary succeeds or fails
     * @return handler to unregister from a callback
     */
    public fun getCommentary(contestId: Long, callback: Callback<List<Comment>>): CallbackHandler {
        return wrapInCallbackHandler(callback) { wrappedCallback, _ ->
            sdk.getDataSource().loadMatchPhrases(contestId, false, {
                wrappedCallback.onSuccess(it)
            }, { wrappedCallback.onFailure(it) })
        }
    }

    /**
     * @see getCommentary
     */
    public suspend fun getCommentary(contestId: Long): List<Comment>? =
        suspendCancellableCoroutine {
            this.getCommentary(contestId, object : Callback<List<Comment>> {
                override fun onSuccess(result: List<Comment>) {
                    if (it.isActive) it.resume(result)
                }

                override fun onFailure(t: Throwable) {
                    if (it.isActive) it.resumeWithException(t)
                }
            })
        }

    /**
     * @see getCommentary
     */
    public fun getCommentary(
        contestId: Long,
        onSuccess: ((List<Comment>) -> Unit),
        onFailure: ((Throwable) -> Unit),
    ): CallbackHandler {
        return getCommentary(contestId, wrapInCallback(onSuccess, onFailure))
    }

    /**
     * Starts tracking player statistics for the given match ID.
     *
     * @param matchId the id of the match
     * @param callback to be called when the tracking initialization succeeds or fails
     * @return handler to stop the tracking and unregister from a callback
     */
    public fun trackTeamPlayerStats(
        matchId: Long,
        callback: ValueChangeCallback<List<Statistics>>,
    ): CallbackHandler {
        // Each tracker gets its own SupervisorJob, which is queued before polling starts and later
        // drives the polling loop.
        val jobExtendedStats = SupervisorJob()
        // A refused job is reported through onFailure, and the polling below is still set up with
        // the same job.
        if (!addToTrackingJobQueue(jobExtendedStats)) {
            callback.onFailure(TrackerLimitException())
        }

        // Holds every statistic seen so far, keyed by getTrackingKeyWithValue(). Entries are never
        // removed, so the map grows for as long as tracking runs. It lives outside the loop so
        // that each poll is compared against all earlier ones.
        val previousStats: MutableMap<String, Statistics> = mutableMapOf()
        return wrapInCallbackHandler(callback, jobExtendedStats) { wrappedCallback, _ ->
            while (true) {
                this.sdk.getDataSource(DataSourceType.FISHNET).loadMatchStats(matchId, {
                    // An empty map means no non-empty result has been stored yet. If the first
                    // result is empty, nothing is stored, and the next poll is reported as an
                    // initial load again.
                    if (previousStats.keys.isEmpty()) {
                        previousStats += it.associateBy { s -> s.trackingKeyWithValue }
                        wrappedCallback.onInitialLoad(it)
                    } else {
                        // A statistic counts as new only if its key is not yet in the map. A key
                        // that was reported once is never reported again. The diff may be empty,
                        // and onValueChanged is still called with it.
                        val diff = it
                            .filter { s -> s.trackingKeyWithValue !in previousStats.keys }
                        previousStats += diff.associateBy { s -> s.trackingKeyWithValue }
                        wrappedCallback.onValueChanged(diff)
                    }
                }, { wrappedCallback.onFailure(it) })
                // Waits SRSDK.defaultTrackingDelay between polls. The loop has no exit of its own,
                // so it ends only when jobExtendedStats is cancelled.
                delay(SRSDK.defaultTrackingDelay)
            }
        }
    }

    /**
     * @see trackTeamPlayerStats
     */
    public fun trackTeamPlayerStats(
        contestId: Long,
        onInitialLoad: ((List<Statistics>) -> Unit),
        onValueChanged: ((List<Statistics>) -> Unit),
        onFailure: ((Throwable) -> Unit),
    ): CallbackHandler {
        return trackTeamPlayerStats(contestId, wrapInCallback(onInitialLoad, onValueChanged, onFailure))
    }

    /**
     * Tracks the commentary of a match and fires events for new commentary messages.
     *
     * @param contestId the match id
     * @param callback to call when initializing or receiving new commentary messages
     * @return handler to stop the tracking and unregister from a callback
     */
    public fun trackCommentary(contestId: Long, callback: ValueChangeCallback<List<Comment>>): CallbackHandler {
        val jobExtendedStats = SupervisorJob()
        if (!addToTrackingJobQueue(jobExtendedStats)) {
            callback.onFailure(TrackerLimitException())
        }

        // Seen messages keyed by id. The map is filled once by the first non-empty load and then
        // only grows.
        val previousPhrases: MutableMap<Long, Comment> = mutableMapOf()
        return wrapInCallbackHandler(callback, jobExtendedStats) { wrappedCallback, _ ->
            while (true) {
                // The second argument is false only while nothing has been stored. It is true on
                // every request after the first non-empty load.
                sdk.getDataSource(DataSourceType.FISHNET).loadMatchPhrases(
                    contestId,
                    previousPhrases.isNotEmpty(),
                    onSuccess = {
                        val messageMap = it.associateBy { m -> m.id }
                        if (previousPhrases.isEmpty()) {
                            previousPhrases.putAll(messageMap)
                            wrappedCallback.onInitialLoad(it)
                        } else {
                            // Messages are matched by id alone, so a message that was already seen
                            // is not reported again even if its content differs. The diff may be
                            // empty, and onValueChanged is still called with it.
                            val diff = it.filter { p -> !previousPhrases.keys.contains(p.id) }
                            previousPhrases += diff.associateBy { m -> m.id }
                            wrappedCallback.onValueChanged(diff)
                        }
                    },
                    onFailure = { wrappedCallback.onFailure(it) },
                )
                // Same pacing as the other trackers. Polling stops only when jobExtendedStats is
                // cancelled.
                delay(SRSDK.defaultTrackingDelay)
            }
        }
    }

    /**
     * @see trackCommentary
     */
    public fun trackCommentary(
        contestId: Long,
        onInitialLoad: ((List<Comment>) -> Unit),
        onValueChanged: ((List<Comment>) -> Unit),
        onFailure: ((Throwable) -> Unit),
    ): CallbackHandler {
        return trackCommentary(contestId, wrapInCallback(onInitialLoad, onValueChanged, onFailure))
    }

    /**
     * Fires API events for new fun facts.
     *
     * @param contestId the match id
     * @param callback to call when initializing or receiving new fun facts
     * @return handler to stop the tracking and unregister from a callback
     */
    public fun trackFunFacts(contestId: Long, callback: ValueChangeCallback<List<FunFact>>): CallbackHandler {
        val jobExtendedStats = SupervisorJob()
        if (!addToTrackingJobQueue(jobExtendedStats)) {
            callback.onFailure(TrackerLimitException())
        }

        val previousFacts: MutableMap<Long, FunFact> = mutableMapOf()
        return wrapInCallbackHandler(callback, jobExtendedStats) { wrappedCallback, _ ->
            while (true) {
                // The limit is passed as null, so no limit is applied and every poll is compared
                // against the full set already stored in previousFacts.
                sdk.getDataSource(DataSourceType.FISHNET).loadMatchFunFacts(contestId, null, onSuccess = {
                    val knownFacts = it.associateBy { f -> f.id }
                    if (previousFacts.isEmpty()) {
                        previousFacts.putAll(knownFacts)
                        wrappedCallback.onInitialLoad(it)
                    } else {
                        // Facts are matched by id. Only ids not seen before are reported, and the
                        // diff may be empty.
                        val diff = it.filter { f -> !previousFacts.keys.contains(f.id) }
                        previousFacts += diff.associateBy { f -> f.id }
                        wrappedCallback.onValueChanged(diff)
                    }
                }, onFailure = {
                    wrappedCallback.onFailure(it)
                })
                // Polls at SRSDK.defaultTrackingDelay until jobExtendedStats is cancelled.
                delay(SRSDK.defaultTrackingDelay)
            }
        }
    }

    /**
     * @see trackFunFacts
     */
    public fun trackFunFacts(
        contestId: Long,
        onInitialLoad: ((List<FunFact>) -> Unit),
        onValueChanged: ((List<FunFact>) -> Unit),
        onFailure: ((Throwable) -> Unit),
    ): CallbackHandler {
        return trackFunFacts(contestId, wrapInCallback(onInitialLoad, onValueChanged, onFailure))
    }

    /**
     * Fires the updated extended statistics of a specific contest.
     *
     * @param contestId the contest for which the extended statistics have changed
     * @param callback called on changes with the changed statistics or an error
     * @return handler to unregister from a callback
     */
    public fun trackStatisticsExtended(contestId: Long, callback: ValueChangeCallback<MatchStatistics>): CallbackHandler {
        val jobExtendedStats = SupervisorJob()
        if (!addToTrackingJobQueue(jobExtendedStats)) {
            callback.onFailure(TrackerLimitException())
        }

        // A new helper is created on every call, so each tracker keeps its own previous value for
        // comparison.
        val trackingHelper = TrackingHelper<MatchStatistics>()
        return trackingHelper.startTracking(
            callback,
            jobExtendedStats,
            loaderCall = {
                suspendCancellableCoroutine { cont ->
                    trackingCoroutineScope.launch {
                        // runCatching turns a failure of the suspending load into a Result.
                        // resumeWith then delivers it to the waiting fetch as an exception,
                        // instead of letting it escape the launched coroutine.
                        val result = runCatching { getStatisticsExtended(contestId) }
                        // The fetch may have been cancelled while the load was running. In that
                        // case the result is dropped instead of resuming a finished continuation.
                        if (cont.isActive) cont.resumeWith(result)
                    }
                }
            },
            // only report statistics whose values differ from the previous ones
            diffFunction = { acc, loadedData ->
                if (acc?.valuesEqual(loadedData) == true) {
                    null
                } else {
                    loadedData
                }
            },
        )
    }

    /**
     * @see trackStatisticsExtended
     */
    public fun trackStatisticsExtended(
        contestId: Long,
        onInitialLoad: ((MatchStatistics) -> Unit),
        onValueChanged: ((MatchStatistics) -> Unit),
        onFailure: ((Throwable) -> Unit),
    ): CallbackHandler {
        return trackStatisticsExtended(contestId, wrapInCallback(onInitialLoad, onValueChanged, onFailure))
    }

    /**
     * @see getStatisticsExtended
     */
    public suspend fun getStatisticsExtended(contestId: Long): MatchStatistics =
        suspendCancellableCoroutine {
            // trackStatisticsExtended polls this overload. A failure resumes with the exception,
            // so it is thrown to whoever awaits it.
            this.getStatisticsExtended(contestId, object : Callback<MatchStatistics> {
                override fun onFailure(t: Throwable) {
                    if (it.isActive) {
                        it.resumeWithException(t)
                    }
                }

                override fun onSuccess(result: MatchStatistics) {
                    if (it.isActive) {
                        it.resume(result)
                    }
                }
            })
        }
}
