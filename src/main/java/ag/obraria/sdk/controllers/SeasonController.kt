/*
 * Exposes season data from the SDK's data sources in three matching styles. The first takes a
 * Callback: it calls CallbackUtils.wrapInCallbackHandler and either passes
 * impl::onSuccess/impl::onFailure to a data source loader, or collects a Flow into impl's
 * continuation methods. The second takes plain lambdas, turns them into a Callback with
 * CallbackUtils.wrapInCallback and forwards to the first style. The third style suspends or
 * returns a Flow: suspend versions go through the lambda style, while Flow versions reach the data
 * source directly and are also what several Callback versions collect. Tracking methods poll in a
 * loop under their own SupervisorJob and pass each result through trackStatsSuccess with a map
 * kept for that one call, so after the first result only entries with new ids reach the callback.
 */
package ag.obraria.sdk.controllers

import obraria.sdk.SRSDK
import ag.obraria.sdk.datasource.DataSourceType
import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.loadable.CallbackHandler
import ag.obraria.sdk.loadable.CallbackUtils
import ag.obraria.sdk.loadable.CancellableValueChangeCallbackImpl
import ag.obraria.sdk.loadable.ValueChangeCallback
import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.Contest
import ag.obraria.sdk.model.core.CupRoster
import ag.obraria.sdk.model.core.FormTable
import ag.obraria.sdk.model.core.Player
import ag.obraria.sdk.model.core.PlayerInjury
import ag.obraria.sdk.model.core.RankingTable
import ag.obraria.sdk.model.core.Season
import ag.obraria.sdk.model.core.SeasonSummary
import ag.obraria.sdk.model.core.SeasonTopStatsType
import ag.obraria.sdk.model.core.ObrariaModel
import ag.obraria.sdk.model.core.Stadium
import ag.obraria.sdk.model.core.Team
import ag.obraria.sdk.model.internal.feed.FishnetStatsSeasonMeta
import ag.obraria.sdk.model.sports.hbl.HBLStatisticsType
import ag.obraria.sdk.model.statistics.PlayerTeamSeasonStats
import ag.obraria.sdk.model.statistics.Statistics

import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapNotNull

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * The Season controller is responsible for handling all calls related to the season endpoints of the Obraria API.
 */
class SeasonController(sdk: SRSDK) : BaseTrackingController(sdk) {

    /**
     * Merges one poll result into map, the per-tracking store keyed by model id, and decides which
     * callback fires. The first result with any entries goes to onInitialLoad whole; after that
     * only models whose id is not yet in map go to onValueChanged. Stats for an id already in map
     * are neither replaced nor reported. Example: map holds ids 1 and 2 and the poll returns teams
     * 1, 2 and 3, so only team 3 is stored and reported.
     */
    private fun <T : ObrariaModel> trackStatsSuccess(
        map: MutableMap<Long, List<Statistics>>,
        statsMap: Map<T, List<Statistics>>,
        impl: CancellableValueChangeCallbackImpl<Map<T, List<Statistics>>>
    ) {
        // Keys by id rather than by model, so a model object from a later poll matches the stored
        // entry when only the id is the same. If two keys share an id, associate keeps the last
        // one.
        val mappedStats = statsMap.entries.associate { it.key.id to it.value }
        // An empty map means no entries have been stored yet. If the first poll returns an empty
        // statsMap, onInitialLoad gets that empty map, map stays empty and the next poll takes
        // this branch again.
        if (map.isEmpty()) {
            map.putAll(mappedStats)
            impl.onInitialLoad(statsMap)
            return
        }
        // Collects the entries whose ids are not yet stored, keyed by the model so that the
        // callback gets the same key type the data source delivered.
        val newStatsEntries = mutableMapOf<T, List<Statistics>>()
        statsMap.entries.forEach { entry ->
            if (!map.keys.contains(entry.key.id)) {
                newStatsEntries[entry.key] = entry.value
            }
        }
        // Stored before onValueChanged fires, so the next poll already counts these ids as known.
        map.putAll(newStatsEntries.entries.associate { it.key.id to it.value })
        // Called after the initial load only when the poll brought at least one new entry.
        if (newStatsEntries.isNotEmpty()) {
            impl.onValueChanged(newStatsEntries)
        }
    }

    /**
     * Loads one team's disciplinary statistics for the season from the FISHNET source. Results and
     * errors go to callback through impl, and the returned handler can cancel the load.
     */
    fun getDisciplinaryStats(seasonId: Long, teamId: Long, callback: Callback<List<Statistics>>) = CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
        sdk.getDataSource(DataSourceType.FISHNET).loadSeasonTeamDisciplinaries(
            seasonId,
            teamId = teamId,
            onSuccess = impl::onSuccess,
            onFailure = impl::onFailure
        )
    }

    /**
     * Loads the season's goal statistics from FISHNET and routes the result or the error to
     * callback.
     */
    fun getGoalStats(seasonId: Long, callback: Callback<List<Statistics>>) = CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
        sdk.getDataSource(DataSourceType.FISHNET).loadSeasonGoalStats(
            seasonId,
            onSuccess = impl::onSuccess,
            onFailure = impl::onFailure
        )
    }

    /**
     * Loads the HBL top stats of the season and provides them in the provided callback
     *
     * @param seasonId representing a season in obraria database
     * @return callback handler, which has the ability to cancel the loading job
     */
    fun getHBLTopStats(seasonId: Long, type: HBLStatisticsType, callback: Callback<List<PlayerTeamSeasonStats>>) = CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
        getHBLTopStats(seasonId, type)
            .catch(impl::onFailureContinuation)
            .collect(impl::onSuccessContinuation)
    }

    /**
     * Loads the season's injury list from FISHNET and forwards it to callback.
     */
    fun getInjuries(seasonId: Long, callback: Callback<List<PlayerInjury>>) = CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
        sdk.getDataSource(DataSourceType.FISHNET).loadSeasonInjuries(
            seasonId,
            onSuccess = impl::onSuccess,
            onFailure = impl::onFailure
        )
    }

    /**
     * Loads per-player statistics for the season; sportType is passed on to loadSeasonPlayerStats.
     * trackPlayerStats calls this through its lambda overload on every poll.
     */
    fun getPlayerStats(
        seasonId: Long,
        sportType: SportType,
        callback: Callback<Map<Player, List<Statistics>>>
    ) = CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
        sdk.getDataSource(DataSourceType.FISHNET).loadSeasonPlayerStats(seasonId, sportType, impl::onSuccess, impl::onFailure)
    }

    /**
     * Loads a team's scoring and conceding statistics, with limit passed on unchanged to the
     * FISHNET loader.
     */
    fun getScoringStats(
        seasonId: Long,
        teamId: Long,
        limit: Int,
        callback: Callback<List<Statistics>>
    ) = CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
        sdk.getDataSource(DataSourceType.FISHNET).loadSeasonTeamScoringConceding(
            seasonId = seasonId,
            teamId = teamId,
            limit = limit,
            onSuccess = impl::onSuccess,
            onFailure = impl::onFailure
        )
    }

    /**
     * Builds the season from the fixtures flow of the default data source, with limit = null.
     * mapNotNull keeps only the map key whose id equals seasonId, so an emission with no matching
     * season never reaches the callback. Each matching emission is handed to
     * onSuccessContinuation, and errors in the flow go to onFailureContinuation.
     */
    fun getSeasonById(seasonId: Long, callback: Callback<Season>) = CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
        sdk.getDataSource()
            .loadSeasonFixtures2(
                seasonId = seasonId,
                limit = null
            )
            .mapNotNull { it.keys.firstOrNull { season -> season.id == seasonId } }
            .catch(impl::onFailureContinuation)
            .collect(impl::onSuccessContinuation)
    }

    /**
     * Collects the Flow returned by getSeasonCupRoster(seasonId) into the callback, so the
     * metadata lookup and the bracket load both run inside the handler's job.
     */
    fun getSeasonCupRoster(seasonId: Long, callback: Callback<CupRoster>) = CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
        getSeasonCupRoster(seasonId)
            .catch(impl::onFailureContinuation)
            .collect(impl::onSuccessContinuation)
    }

    /**
     * Collects the Flow overload of getSeasonFixtures into the callback; teamId is forwarded
     * unchanged and defaults to null.
     */
    fun getSeasonFixtures(
        seasonId: Long,
        teamId: Int? = null,
        callback: Callback<Map<Season, List<Contest>>>
    ) = CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
        getSeasonFixtures(
            seasonId,
            teamId
        )
            .catch(impl::onFailureContinuation)
            .collect(impl::onSuccessContinuation)
    }

    /**
     * Loads the season's form tables from FISHNET and passes them to callback.
     */
    fun getSeasonFormTables(seasonId: Long, callback: Callback<List<FormTable>>) = CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
        sdk.getDataSource(DataSourceType.FISHNET).loadSeasonFormTable(
            seasonId,
            onSuccess = impl::onSuccess,
            onFailure = impl::onFailure
        )
    }

    /**
     * count is passed as the loader's limit and may be null.
     */
    fun getSeasonLastX(seasonId: Long, count: Int?, callback: Callback<Map<Season, List<Contest>>>) = CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
        sdk.getDataSource(DataSourceType.FISHNET).loadSeasonLastX(
            seasonId,
            limit = count,
            onSuccess = impl::onSuccess,
            onFailure = impl::onFailure
        )
    }

    /**
     * Same shape as getSeasonLastX but calls loadSeasonNextX; count is again passed on as the
     * limit and may be null.
     */
    fun getSeasonNextX(seasonId: Long, count: Int?, callback: Callback<Map<Season, List<Contest>>>) = CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
        sdk.getDataSource(DataSourceType.FISHNET).loadSeasonNextX(
            seasonId,
            limit = count,
            onSuccess = impl::onSuccess,
            onFailure = impl::onFailure
        )
    }

    /**
     * Loads the season's ranking tables from FISHNET and passes the list to callback.
     */
    fun getSeasonRankingTables(seasonId: Long, callback: Callback<List<RankingTable>>) = CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
        sdk.getDataSource(DataSourceType.FISHNET).loadSeasonTables(
            seasonId = seasonId,
            onSuccess = impl::onSuccess,
            onFailure = impl::onFailure
        )
    }

    /**
     * Loads referees keyed by season from FISHNET and passes the map to callback.
     */
    fun getSeasonReferees(seasonId: Long, callback: Callback<Map<Season, List<Player>>>) = CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
        sdk.getDataSource(DataSourceType.FISHNET).loadSeasonReferees(
            seasonId = seasonId,
            onSuccess = impl::onSuccess,
            onFailure = impl::onFailure
        )
    }

    /**
     * Loads the summary from the PROTOBUF data source, while most loaders in this controller name
     * FISHNET.
     */
    fun getSeasonSummary(seasonId: Long, callback: Callback<SeasonSummary>) = CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
        sdk.getDataSource(DataSourceType.PROTOBUF).loadSeasonSummary(
            seasonId = seasonId,
            onSuccess = impl::onSuccess,
            onFailure = impl::onFailure
        )
    }

    /**
     * Calls getDataSource() without a type, like getSeasonById, and loads teams keyed by season
     * through loadSeasonTeams2.
     */
    fun getSeasonTeams(seasonId: Long, callback: Callback<Map<Season, List<Team>>>) = CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
        sdk.getDataSource().loadSeasonTeams2(
            seasonId = seasonId,
            onSuccess = impl::onSuccess,
            onFailure = impl::onFailure
        )
    }

    /**
     * One-shot load of per-team statistics; trackTeamStats calls the same loadSeasonTeamStats on
     * every poll.
     */
    fun getTeamStats(
        seasonId: Long,
        callback: Callback<Map<Team, List<Statistics>>>
    ) = CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
        sdk.getDataSource(DataSourceType.FISHNET).loadSeasonTeamStats(seasonId, impl::onSuccess, impl::onFailure)
    }

    /**
     * teamId is nullable and is passed on as is, together with the SeasonTopStatsType that picks
     * the ranking.
     */
    fun getTeamsTopSeasonStats(
        seasonId: Long,
        teamId: Long?,
        statsType: SeasonTopStatsType,
        callback: Callback<List<PlayerTeamSeasonStats>>
    ) = CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
        sdk.getDataSource(DataSourceType.FISHNET).loadSeasonTop(
            seasonId = seasonId,
            teamId = teamId,
            topStatsType = statsType,
            onSuccess = impl::onSuccess,
            onFailure = impl::onFailure
        )
    }

    /**
     * The seasonId argument is passed as the tournamentId of loadUniqueTournamentSeasons.
     */
    fun getTournamentSeasons(seasonId: Long, callback: Callback<List<Season>>) = CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
        sdk.getDataSource(DataSourceType.FISHNET).loadUniqueTournamentSeasons(
            tournamentId = seasonId,
            onSuccess = impl::onSuccess,
            onFailure = impl::onFailure
        )
    }

    /**
     * Collects the FISHNET unique-team-stats flow into the callback, so each emission is delivered
     * through onSuccessContinuation.
     */
    fun getUniqueTeamStats(
        seasonId: Long,
        callback: Callback<Map<Team, List<Statistics>>>
    ) = CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
        getUniqueTeamStats(seasonId)
            .catch(impl::onFailureContinuation)
            .collect(impl::onSuccessContinuation)
    }

    /**
     * venueId comes before seasonId here, while the loader call names both arguments.
     */
    fun getVenueStats(venueId: Long, seasonId: Long, callback: Callback<List<Statistics>>) = CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
        sdk.getDataSource(DataSourceType.FISHNET).loadSeasonVenueStats(
            seasonId = seasonId,
            venueId = venueId,
            onSuccess = impl::onSuccess,
            onFailure = impl::onFailure
        )
    }

    /**
     * Loads the stadiums used in the season from FISHNET and passes them to callback.
     */
    fun getVenues(seasonId: Long, callback: Callback<List<Stadium>>) = CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
        sdk.getDataSource(DataSourceType.FISHNET).loadSeasonVenues(
            seasonId = seasonId,
            onSuccess = impl::onSuccess,
            onFailure = impl::onFailure
        )
    }

    /**
     * Schedules tracking of player statistics for given season.
     * Updates only when new player or stats appear.
     *
     * @param callback ValueChangeCallback used to feed tracking callbacks
     * @return CallbackHandler with functioning close method for all related tracking jobs
     */
    fun trackPlayerStats(
        seasonId: Long,
        sportType: SportType,
        callback: ValueChangeCallback<Map<Player, List<Statistics>>>
    ): CallbackHandler {
        // A separate SupervisorJob for each tracking call; it is handed to wrapInCallbackHandler,
        // so closing the returned handler cancels this polling loop only.
        val job = SupervisorJob()
        // Shared by every poll of this one tracking call and read and updated only through
        // trackStatsSuccess; a new tracking call starts with an empty map.
        val cumulativeEntries = LinkedHashMap<Long, List<Statistics>>()

        // Must run before the handler is built, because the loop condition below reads the result.
        val queued = addToTrackingJobQueue(job)
        // When the queue refuses the job, onFailure fires right away and a handler is still
        // returned; its block ends at once because queued is false.
        if (!queued) {
            callback.onFailure(IllegalStateException("Limit of simultaneous tracking requests of this type exceeded"))
        }
        // Each loop iteration starts a fresh getPlayerStats load and sends its result through
        // trackStatsSuccess into the same cumulativeEntries.
        return CallbackUtils.wrapInCallbackHandler(callback, job) { impl, _ ->
            while (queued) {
                // Calls the lambda overload, so each poll builds its own Callback and handler; the
                // handler it returns is not kept.
                getPlayerStats(seasonId, sportType, { map -> trackStatsSuccess(cumulativeEntries, map, impl) }, impl::onFailure)

                // delay is a cancellable suspension point, so cancelling the job stops the loop
                // here. Nothing else ever leaves the loop.
                delay(SRSDK.defaultTrackingDelay)
            }
        }
    }

    /**
     * Schedules tracking of team statistics for given season.
     * Updates only when new team or stats appear.
     *
     * @param callback ValueChangeCallback used to feed tracking callbacks
     * @return CallbackHandler with functioning close method for all related tracking jobs
     */
    fun trackTeamStats(
        seasonId: Long,
        callback: ValueChangeCallback<Map<Team, List<Statistics>>>
    ): CallbackHandler {

        // Owns the polling loop below. This method does not pass the job through
        // addToTrackingJobQueue.
        val job = SupervisorJob()
        // Holds the team ids already delivered; it lives as long as the loop and is never cleared.
        val cumulativeEntries = LinkedHashMap<Long, List<Statistics>>()

        // The loop runs until the job is cancelled through the returned handler.
        return CallbackUtils.wrapInCallbackHandler(callback, job) { impl, _ ->
            while (true) {
                // Rebuilt on every iteration. It binds the poll result to the shared
                // cumulativeEntries and impl, so all polls feed one map.
                val seasonTeamStats = { statsMap: Map<Team, List<Statistics>> ->
                    trackStatsSuccess(
                        cumulativeEntries,
                        statsMap,
                        impl
                    )
                }

                // Calls the data source directly rather than getTeamStats, so no extra handler is
                // made for each poll.
                sdk.getDataSource(DataSourceType.FISHNET)
                    .loadSeasonTeamStats(seasonId, seasonTeamStats, impl::onFailure)

                // Suspends between polls for SRSDK.defaultTrackingDelay, the same interval
                // trackPlayerStats uses.
                delay(SRSDK.defaultTrackingDelay)
            }
        }
    }

    /**
     * Schedules tracking of team statistics for given season.
     * Updates only when new team or stats appear.
     *
     * @param onInitialLoad callback used for initial tracking feed
     * @param onValueChanged callback used for updates on tracked data
     * @param onFailure callback called when an error occurs while loading/tracking the data
     * @return CallbackHandler with functioning close method for all related tracking jobs
     */
    fun trackTeamStats(
        seasonId: Long,
        onInitialLoad: (Map<Team, List<Statistics>>) -> Unit,
        onValueChanged: (Map<Team, List<Statistics>>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = trackTeamStats(seasonId, CallbackUtils.wrapInCallback(onInitialLoad, onValueChanged, onFailure))

    /**
     * Schedules tracking of player statistics for given season.
     * Updates only when new player or stats appear.
     *
     * @param onInitialLoad callback used for initial tracking feed
     * @param onValueChanged callback used for updates on tracked data
     * @param onFailure callback called when an error occurs while loading/tracking the data
     * @return CallbackHandler with functioning close method for all related tracking jobs
     */
    fun trackPlayerStats(
        seasonId: Long,
        sportType: SportType,
        onInitialLoad: (Map<Player, List<Statistics>>) -> Unit,
        onValueChanged: (Map<Player, List<Statistics>>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = trackPlayerStats(seasonId, sportType, CallbackUtils.wrapInCallback(onInitialLoad, onValueChanged, onFailure))

    // region Lambda callback methods

    fun getDisciplinaryStats(
        seasonId: Long,
        teamId: Long,
        onSuccess: (List<Statistics>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = getDisciplinaryStats(seasonId, teamId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Like every overload in this region, it wraps onSuccess and onFailure into a Callback and
     * returns the CallbackHandler of the Callback version.
     */
    fun getGoalStats(
        seasonId: Long,
        onSuccess: (List<Statistics>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = getGoalStats(seasonId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Loads the HBL top stats of the season and provides them in the provided callback
     *
     * @param seasonId season in obraria database
     * @return callback handler which has the ability to cancel the loading job
     */
    fun getHBLTopStats(
        seasonId: Long,
        type: HBLStatisticsType,
        onSuccess: (List<PlayerTeamSeasonStats>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = getHBLTopStats(seasonId, type, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Forwards to the Callback version of getInjuries; onSuccess receives the injury list.
     */
    fun getInjuries(
        seasonId: Long,
        onSuccess: (List<PlayerInjury>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = getInjuries(seasonId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Used both by the suspend getPlayerStats and by the trackPlayerStats polling loop.
     */
    fun getPlayerStats(
        seasonId: Long,
        sportType: SportType,
        onSuccess: (Map<Player, List<Statistics>>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = getPlayerStats(seasonId, sportType, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    fun getScoringStats(
        seasonId: Long,
        teamId: Long,
        limit: Int,
        onSuccess: (List<Statistics>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = getScoringStats(seasonId, teamId, limit, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * onSuccess gets only the Season that the fixtures flow matched by id.
     */
    fun getSeasonById(
        seasonId: Long,
        onSuccess: (Season) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = getSeasonById(seasonId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    fun getSeasonCupRoster(
        seasonId: Long,
        onSuccess: (CupRoster) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = getSeasonCupRoster(seasonId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * teamId keeps its null default here, so named arguments are needed to skip it while still
     * passing the lambdas.
     */
    fun getSeasonFixtures(
        seasonId: Long,
        teamId: Int? = null,
        onSuccess: (Map<Season, List<Contest>>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = getSeasonFixtures(seasonId, teamId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    fun getSeasonFormTables(
        seasonId: Long,
        onSuccess: (List<FormTable>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = getSeasonFormTables(seasonId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    fun getSeasonLastX(
        seasonId: Long,
        count: Int?,
        onSuccess: (Map<Season, List<Contest>>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = getSeasonLastX(seasonId, count, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    fun getSeasonNextX(
        seasonId: Long,
        count: Int?,
        onSuccess: (Map<Season, List<Contest>>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = getSeasonNextX(seasonId, count, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Forwards to the Callback version; onSuccess receives the ranking tables.
     */
    fun getSeasonRankingTables(
        seasonId: Long,
        onSuccess: (List<RankingTable>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = getSeasonRankingTables(seasonId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    fun getSeasonReferees(
        seasonId: Long,
        onSuccess: (Map<Season, List<Player>>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = getSeasonReferees(seasonId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    fun getSeasonSummary(
        seasonId: Long,
        onSuccess: (SeasonSummary) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = getSeasonSummary(seasonId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    fun getSeasonTeams(
        seasonId: Long,
        onSuccess: (Map<Season, List<Team>>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = getSeasonTeams(seasonId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    fun getTeamStats(
        seasonId: Long,
        onSuccess: (Map<Team, List<Statistics>>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = getTeamStats(seasonId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * teamId may be null and is passed straight through to the Callback version.
     */
    fun getTeamsTopSeasonStats(
        seasonId: Long,
        teamId: Long?,
        statsType: SeasonTopStatsType,
        onSuccess: (List<PlayerTeamSeasonStats>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = getTeamsTopSeasonStats(seasonId, teamId, statsType, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    fun getTournamentSeasons(
        seasonId: Long,
        onSuccess: (List<Season>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = getTournamentSeasons(seasonId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    fun getUniqueTeamStats(
        seasonId: Long,
        onSuccess: (Map<Team, List<Statistics>>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = getUniqueTeamStats(seasonId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    fun getVenueStats(
        venueId: Long,
        seasonId: Long,
        onSuccess: (List<Statistics>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = getVenueStats(venueId, seasonId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    fun getVenues(
        seasonId: Long,
        onSuccess: (List<Stadium>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = getVenues(seasonId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    // endregion

    // region Suspension methods

    fun getSeasonFixtures(
        seasonId: Long,
        teamId: Int? = null
    ): Flow<Map<Season, List<Contest>>> =
        sdk.getDataSource().loadSeasonFixtures2(
            seasonId = seasonId,
            limit = teamId
        )

    /**
     * Suspends until the lambda overload reports. suspendCoroutine resumes at most once, with the
     * list or with the failure rethrown to the caller.
     */
    suspend fun getDisciplinaryStats(
        seasonId: Long,
        teamId: Long
    ): List<Statistics> = suspendCoroutine {
        // The CallbackHandler returned here is not kept, so the caller of this suspend function
        // has no handle to close the load.
        getDisciplinaryStats(seasonId, teamId, it::resume, it::resumeWithException)
    }

    suspend fun getGoalStats(
        seasonId: Long
    ): List<Statistics> = suspendCoroutine {
        // The list passed to onSuccess becomes the return value, and a failure is rethrown from
        // this suspend call.
        getGoalStats(seasonId, it::resume, it::resumeWithException)
    }

    /**
     * The only loader here that follows sdk.preferredDataSource instead of naming a data
     * source type.
     */
    fun getHBLTopStats(
        seasonId: Long,
        type: HBLStatisticsType
    ): Flow<List<PlayerTeamSeasonStats>> = sdk.getDataSource(sdk.preferredDataSource)
        .loadHBLSeasonStats(seasonId, type)

    suspend fun getInjuries(
        seasonId: Long
    ): List<PlayerInjury> = suspendCoroutine {
        getInjuries(seasonId, it::resume, it::resumeWithException)
    }

    /**
     * The SportType parameter is named type here but goes to the same sportType argument of the
     * lambda overload.
     */
    suspend fun getPlayerStats(
        seasonId: Long,
        type: SportType
    ): Map<Player, List<Statistics>> = suspendCoroutine {
        getPlayerStats(seasonId, type, it::resume, it::resumeWithException)
    }

    suspend fun getScoringStats(
        seasonId: Long,
        teamId: Long,
        limit: Int
    ): List<Statistics> = suspendCoroutine {
        getScoringStats(seasonId, teamId, limit, it::resume, it::resumeWithException)
    }

    suspend fun getSeasonById(
        seasonId: Long
    ): Season = suspendCoroutine {
        // Resumes with the first Season the fixtures flow matches; an error in the flow is
        // rethrown here.
        getSeasonById(seasonId, it::resume, it::resumeWithException)
    }

    /**
     * Chains two FISHNET loads. Season metadata yields a bracket id, which then drives
     * loadSeasonCupBrackets. flatMapLatest cancels the bracket load started for older metadata
     * when new metadata arrives.
     */
    fun getSeasonCupRoster(
        seasonId: Long
    ): Flow<CupRoster> = sdk.getDataSource(DataSourceType.FISHNET)
        .loadSeasonMetadata(seasonId)
        .flatMapLatest { meta: FishnetStatsSeasonMeta? ->
            val seasonRosterId = meta?.doc?.firstOrNull()?.data?.brackets?.firstOrNull()?.toLong() ?: -1L
            // Builds a new bracket flow for each metadata emission; only the latest one is
            // collected.
            sdk.getDataSource(DataSourceType.FISHNET)
                .loadSeasonCupBrackets(seasonRosterId)
        }

    suspend fun getSeasonFormTables(
        seasonId: Long
    ): List<FormTable> = suspendCoroutine {
        getSeasonFormTables(seasonId, it::resume, it::resumeWithException)
    }

    /**
     * count may be null and is passed through to loadSeasonLastX as its limit.
     */
    suspend fun getSeasonLastX(
        seasonId: Long,
        count: Int?
    ): Map<Season, List<Contest>> = suspendCoroutine {
        getSeasonLastX(seasonId, count, it::resume, it::resumeWithException)
    }

    /**
     * Uses the same flow as getSeasonLastX, but the lambda overload it calls loads the following
     * contests.
     */
    suspend fun getSeasonNextX(
        seasonId: Long,
        count: Int?
    ): Map<Season, List<Contest>> = suspendCoroutine {
        getSeasonNextX(seasonId, count, it::resume, it::resumeWithException)
    }

    suspend fun getSeasonRankingTables(
        seasonId: Long
    ): List<RankingTable> = suspendCoroutine {
        getSeasonRankingTables(seasonId, it::resume, it::resumeWithException)
    }

    suspend fun getSeasonReferees(
        seasonId: Long
    ): Map<Season, List<Player>> = suspendCoroutine {
        getSeasonReferees(seasonId, it::resume, it::resumeWithException)
    }

    /**
     * Resumes with the summary from the PROTOBUF source, through the lambda and Callback
     * overloads.
     */
    suspend fun getSeasonSummary(
        seasonId: Long
    ): SeasonSummary = suspendCoroutine {
        getSeasonSummary(seasonId, it::resume, it::resumeWithException)
    }

    suspend fun getSeasonTeams(
        seasonId: Long
    ): Map<Season, List<Team>> = suspendCoroutine {
        getSeasonTeams(seasonId, it::resume, it::resumeWithException)
    }

    suspend fun getTeamStats(
        seasonId: Long
    ): Map<Team, List<Statistics>> = suspendCoroutine {
        getTeamStats(seasonId, it::resume, it::resumeWithException)
    }

    /**
     * The nullable teamId and statsType are passed through unchanged; the call suspends until the
     * one-shot load reports.
     */
    suspend fun getTeamsTopSeasonStats(
        seasonId: Long,
        teamId: Long?,
        statsType: SeasonTopStatsType
    ): List<PlayerTeamSeasonStats> = suspendCoroutine {
        getTeamsTopSeasonStats(seasonId, teamId, statsType, it::resume, it::resumeWithException)
    }

    /**
     * The value is sent on as seasonId and ends up as the tournamentId of the loader.
     */
    suspend fun getTournamentSeasons(
        seasonId: Long
    ): List<Season> = suspendCoroutine {
        getTournamentSeasons(seasonId, it::resume, it::resumeWithException)
    }

    /**
     * Returns the FISHNET flow without collecting it. The Callback overload of getUniqueTeamStats
     * collects it inside its handler job.
     */
    fun getUniqueTeamStats(
        seasonId: Long
    ): Flow<Map<Team, List<Statistics>>> = sdk.getDataSource(DataSourceType.FISHNET)
        .loadSeasonUniqueTeamStats(seasonId)

    /**
     * The parameter order matches the Callback version, venueId first.
     */
    suspend fun getVenueStats(
        venueId: Long,
        seasonId: Long
    ): List<Statistics> = suspendCoroutine {
        getVenueStats(venueId, seasonId, it::resume, it::resumeWithException)
    }

    /**
     * Suspends until the venue list arrives and returns it; a failure from the FISHNET loader is
     * rethrown from this call.
     */
    suspend fun getVenues(
        seasonId: Long
    ): List<Stadium> = suspendCoroutine {
        getVenues(seasonId, it::resume, it::resumeWithException)
    }

    // endregion
}
