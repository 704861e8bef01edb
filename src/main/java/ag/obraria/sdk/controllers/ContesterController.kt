package ag.obraria.sdk.controllers

import obraria.sdk.SRSDK
import ag.obraria.sdk.datasource.DataSourceType
import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.loadable.CallbackHandler
import ag.obraria.sdk.loadable.CallbackUtils
import ag.obraria.sdk.loadable.ValueChangeCallback
import ag.obraria.sdk.model.core.Contest
import ag.obraria.sdk.model.core.Player
import ag.obraria.sdk.model.core.PlayerInfo
import ag.obraria.sdk.model.core.PositionHistory
import ag.obraria.sdk.model.core.Team
import ag.obraria.sdk.model.core.TeamLineup
import ag.obraria.sdk.model.core.TeamSeasonInfo
import ag.obraria.sdk.model.core.TeamStreakInfo
import ag.obraria.sdk.model.core.TeamSummary
import ag.obraria.sdk.model.core.TeamsHead2Head
import ag.obraria.sdk.model.core.Transfer
import ag.obraria.sdk.model.statistics.Statistics
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlin.coroutines.suspendCoroutine

/**
 * Contester related API
 * */
class ContesterController(sdk: SRSDK) : BaseTrackingController(sdk) {

    /**
     * Returns all teams in all tournament seasons.
     * @param tournamentId ID of tournament
     * */
    fun getAllSeasonsTournamentTeams(tournamentId: Long, onSuccess: (List<Team>) -> Unit, onFailure: (Throwable) -> Unit) =
        getTournamentTeams(tournamentId, -1L, onSuccess, onFailure)

    /**
     * Returns all teams in all tournament seasons.
     * @param tournamentId ID of tournament
     * */
    suspend fun getAllSeasonsTournamentTeams(tournamentId: Long) = getTournamentTeams(tournamentId, -1L)

    /**
     * Returns all teams in all tournament seasons.
     * @param tournamentId ID of tournament
     * */
    fun getAllSeasonsTournamentTeams(
        tournamentId: Long,
        callback: Callback<List<Team>>,
    ) = getTournamentTeams(tournamentId, -1L, callback)

    /**
     * Returns teams for current season.
     * @param tournamentId ID of tournament
     * */
    fun getCurrentSeasonTournamentTeams(tournamentId: Long, onSuccess: (List<Team>) -> Unit, onFailure: (Throwable) -> Unit) =
        getTournamentTeams(tournamentId, null, onSuccess, onFailure)

    /**
     * Returns teams for current season.
     * @param tournamentId ID of tournament
     * */
    fun getCurrentSeasonTournamentTeams(
        tournamentId: Long,
        callback: Callback<List<Team>>,
    ) = getTournamentTeams(tournamentId, null, callback)

    /**
     * Returns teams for current season.
     * @param tournamentId ID of tournament
     * */
    suspend fun getCurrentSeasonTournamentTeams(tournamentId: Long) = getTournamentTeams(tournamentId, null)

    /**
     * @return List of last matches
     */
    fun getLastMeetings(
        teamId: Long,
        limit: Int?,
        onSuccess: (List<Contest>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) = getLastMeetings(teamId, limit, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * @return List of last matches
     */
    fun getLastMeetings(
        teamId: Long,
        limit: Int?,
        callback: Callback<List<Contest>>,
    ): CallbackHandler {
        // catch is placed before collect, so only errors raised upstream in the flow reach
        // onFailure. An exception thrown inside onSuccess during collect is not handled by this
        // catch.
        return CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
            getLastMeetings(teamId, limit)
                .catch { impl.onFailure(it) }
                .collect { impl.onSuccess(it) }
        }
    }

    /**
     * @return Flow of last matches
     */
    fun getLastMeetings(
        teamId: Long,
        limit: Int?,
    ) = sdk.getDataSource(DataSourceType.FISHNET).loadTeamLastX(teamId, limit)

    /**
     * Returns national teams filtered by category id and country code.
     */
    fun getNationalTeams(
        countryCode: String,
        categoryId: Long,
        onSuccess: (List<Team>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) = getNationalTeams(countryCode, categoryId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Returns national teams filtered by category id and country code.
     */
    fun getNationalTeams(
        countryCode: String,
        categoryId: Long,
        callback: Callback<List<Team>>,
    ): CallbackHandler {
        // Each callback-style method follows this pattern: the data source's success and failure
        // results are forwarded to the wrapped callback, and the returned CallbackHandler belongs
        // to the caller. The suspend overloads reuse this path through suspendCoroutine, so they
        // resume through the same callbacks.
        return CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
            sdk.getDataSource(DataSourceType.FISHNET).loadNationalTeams(countryCode, categoryId,
                { impl.onSuccess(it) },
                { impl.onFailure(it) }
            )
        }
    }

    /**
     * Returns national teams filtered by category id and country code.
     */
    suspend fun getNationalTeams(
        countryCode: String,
        categoryId: Long,
    ) = suspendCoroutine { getNationalTeams(countryCode, categoryId, it.toCallback()) }

    /**
     * @return List of future matches
     */
    fun getNextMeetings(
        teamId: Long,
        limit: Int?,
        onSuccess: (List<Contest>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) = getNextMeetings(teamId, limit, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * @return List of future matches
     */
    fun getNextMeetings(
        teamId: Long,
        limit: Int?,
        callback: Callback<List<Contest>>,
    ): CallbackHandler {
        // Unlike getLastMeetings, which collects a Flow, next meetings come through success and
        // failure callbacks on the FISHNET data source. A null limit is passed through unchanged.
        return CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
            sdk.getDataSource(DataSourceType.FISHNET).loadTeamNextX(teamId, limit,
                { impl.onSuccess(it) },
                { impl.onFailure(it) }
            )
        }
    }

    /**
     * @return List of future matches
     */
    suspend fun getNextMeetings(
        teamId: Long,
        limit: Int?,
    ) = suspendCoroutine { getNextMeetings(teamId, limit, it.toCallback()) }

    /**
     * Returns player data
     * @param playerId ID of player
     */
    fun getPlayer(playerId: Long, onSuccess: (Player) -> Unit, onFailure: (Throwable) -> Unit) =
        getPlayer(playerId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Returns player data
     * @param playerId ID of player
     */
    fun getPlayer(
        playerId: Long,
        callback: Callback<Player>,
    ): CallbackHandler {
        return CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
            sdk.getDataSource(DataSourceType.FISHNET).loadPlayer(playerId,
                { impl.onSuccess(it) },
                { impl.onFailure(it) }
            )
        }
    }

    /**
     * Returns player data
     * @param playerId ID of player
     */
    suspend fun getPlayer(playerId: Long) = suspendCoroutine { getPlayer(playerId, it.toCallback()) }

    /**
     * Returns player info stats about player
     * @param playerId ID of player
     */
    fun getPlayerInfo(playerId: Long, onSuccess: (PlayerInfo) -> Unit, onFailure: (Throwable) -> Unit) =
        getPlayerInfo(playerId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Returns player info stats about player
     * @param playerId ID of player
     */
    fun getPlayerInfo(
        playerId: Long,
        callback: Callback<PlayerInfo>,
    ): CallbackHandler {
        // The same loadStatsPlayerFacts request is polled by trackPlayerStats; here it runs once.
        return CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
            sdk.getDataSource(DataSourceType.FISHNET).loadStatsPlayerFacts(playerId,
                { impl.onSuccess(it) },
                { impl.onFailure(it) }
            )
        }
    }

    /**
     * Returns player info stats about player
     * @param playerId ID of player
     */
    suspend fun getPlayerInfo(playerId: Long) = suspendCoroutine { getPlayerInfo(playerId, it.toCallback()) }

    /**
     * Returns history of club/teams, in which player played in the past and name of each one of them
     * @param playerId ID of player
     */
    fun getPlayerTransfers(playerId: Long, onSuccess: (List<Transfer>) -> Unit, onFailure: (Throwable) -> Unit) =
        getPlayerTransfers(playerId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Returns history of club/teams, in which player played in the past and name of each one of them
     * @param playerId ID of player
     */
    fun getPlayerTransfers(
        playerId: Long,
        callback: Callback<List<Transfer>>,
    ): CallbackHandler {
        return CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
            sdk.getDataSource(DataSourceType.FISHNET).loadPlayerTransfers(playerId,
                { impl.onSuccess(it) },
                { impl.onFailure(it) }
            )
        }
    }

    /**
     * Returns history of club/teams, in which player played in the past and name of each one of them
     * @param playerId ID of player
     */
    suspend fun getPlayerTransfers(playerId: Long) =
        suspendCoroutine { getPlayerTransfers(playerId, it.toCallback()) }

    /**
     * Returns brief detailed info about team, without squad
     * @param teamId ID of team
     */
    fun getTeamDetails(teamId: Long, onSuccess: (Team) -> Unit, onFailure: (Throwable) -> Unit) =
        getTeamDetails(teamId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Returns brief detailed info about team, without squad
     * @param teamId ID of team
     */
    fun getTeamDetails(
        teamId: Long,
        callback: Callback<Team>,
    ): CallbackHandler {
        // Uses the default data source rather than naming FISHNET explicitly.
        return CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
            sdk.getDataSource().loadTeamInfo(teamId,
                { impl.onSuccess(it) },
                { impl.onFailure(it) }
            )
        }
    }

    /**
     * Returns brief detailed info about team, without squad
     * @param teamId ID of team
     */
    suspend fun getTeamDetails(teamId: Long) = suspendCoroutine { getTeamDetails(teamId, it.toCallback()) }

    /**
     * Returns team usual lineup info
     * @param teamId ID of team
     */
    fun getTeamLineup(teamId: Long, tournamentId: Long, onSuccess: (TeamLineup) -> Unit, onFailure: (Throwable) -> Unit) =
        getTeamLineup(teamId, tournamentId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Returns team usual lineup info
     * @param teamId ID of team
     *  @param tournamentId ID of tournament
     */
    fun getTeamLineup(
        teamId: Long,
        tournamentId: Long,
        callback: Callback<TeamLineup>,
    ): CallbackHandler {
        return CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
            sdk.getDataSource(DataSourceType.FISHNET).loadTeamUsualLineup(teamId, tournamentId,
                { impl.onSuccess(it) },
                { impl.onFailure(it) }
            )
        }
    }

    /**
     * Returns team usual lineup info
     * @param teamId ID of team
     *  @param tournamentId ID of tournament
     */
    suspend fun getTeamLineup(teamId: Long, tournamentId: Long) =
        suspendCoroutine { getTeamLineup(teamId, tournamentId, it.toCallback()) }

    /**
     * Returns matches for team for selected tournament
     * @param teamId ID of team
     * @param tournamentId ID of tournament
     */
    fun getTeamMatchesForTournament(
        teamId: Long,
        tournamentId: Long,
        onSuccess: (List<Contest>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) = getTeamMatchesForTournament(teamId, tournamentId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Returns matches for team for selected tournament
     * @param teamId ID of team
     * @param tournamentId ID of tournament
     */
    fun getTeamMatchesForTournament(
        teamId: Long,
        tournamentId: Long,
        callback: Callback<List<Contest>>,
    ): CallbackHandler {
        return CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
            sdk.getDataSource(DataSourceType.FISHNET).loadTeamTournamentMatches(teamId, tournamentId,
                { impl.onSuccess(it) },
                { impl.onFailure(it) }
            )
        }
    }

    /**
     * Returns matches for team for selected tournament
     * @param teamId ID of team
     * @param tournamentId ID of tournament
     */
    suspend fun getTeamMatchesForTournament(teamId: Long, tournamentId: Long) =
        suspendCoroutine { getTeamMatchesForTournament(teamId, tournamentId, it.toCallback()) }

    /**
     * Returns Team Overall ranks for season teams
     * @param seasonId Id of season for which ranks should be retrieved
     */
    fun getTeamSeasonPositions(
        teamId: Long,
        seasonId: Long,
        callback: Callback<PositionHistory>,
    ): CallbackHandler {
        // The data source takes seasonId before teamId, the reverse of this method's parameter
        // order.
        return CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
            sdk.getDataSource(DataSourceType.FISHNET).loadSeasonTeamPositions(seasonId, teamId,
                { impl.onSuccess(it) },
                { impl.onFailure(it) }
            )
        }
    }

    /**
     * Returns Team Overall ranks for season teams
     * @param seasonId Id of season for which ranks should be retrieved
     */
    fun getTeamSeasonPositions(
        teamId: Long,
        seasonId: Long,
        onSuccess: (PositionHistory) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) = getTeamSeasonPositions(teamId, seasonId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Returns Team Overall ranks for season teams
     * @param seasonId Id of season for which ranks should be retrieved
     */
    suspend fun getTeamSeasonPositions(teamId: Long, seasonId: Long) =
        suspendCoroutine { getTeamSeasonPositions(teamId, seasonId, it.toCallback()) }

    /**
     * Returns team squad
     * @param teamId ID of team
     */
    fun getTeamSquad(teamId: Long, onSuccess: (List<Player>) -> Unit, onFailure: (Throwable) -> Unit) =
        getTeamSquad(teamId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Returns team squad
     * @param teamId ID of team
     */
    fun getTeamSquad(
        teamId: Long,
        callback: Callback<List<Player>>,
    ): CallbackHandler {
        // Uses the default data source rather than naming FISHNET explicitly.
        return CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
            sdk.getDataSource().loadTeamSquad(teamId,
                { impl.onSuccess(it) },
                { impl.onFailure(it) }
            )
        }
    }

    /**
     * Returns team squad
     * @param teamId ID of team
     */
    suspend fun getTeamSquad(teamId: Long) = suspendCoroutine { getTeamSquad(teamId, it.toCallback()) }

    /**
     * Returns team squad id and season team record
     * @param teamId ID of team
     */
    fun getTeamSquadForSeason(
        teamId: Long,
        seasonId: Long,
        onSuccess: (TeamSeasonInfo) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) = getTeamSquadForSeason(teamId, seasonId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Returns team squad id and season team record
     * @param teamId ID of team
     */
    fun getTeamSquadForSeason(
        teamId: Long,
        seasonId: Long,
        callback: Callback<TeamSeasonInfo>,
    ): CallbackHandler {
        return CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
            sdk.getDataSource(DataSourceType.FISHNET).loadTeamSeasonSquad(teamId, seasonId,
                { impl.onSuccess(it) },
                { impl.onFailure(it) }
            )
        }
    }

    /**
     * Returns team squad id and season team record
     * @param teamId ID of team
     */
    suspend fun getTeamSquadForSeason(teamId: Long, seasonId: Long) =
        suspendCoroutine { getTeamSquadForSeason(teamId, seasonId, it.toCallback()) }

    /**
     * Returns team streaks info
     * @param teamId ID of team
     */
    fun getTeamStreaks(teamId: Long, onSuccess: (TeamStreakInfo) -> Unit, onFailure: (Throwable) -> Unit) =
        getTeamStreaks(teamId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Returns team streaks info
     * @param teamId ID of team
     */
    fun getTeamStreaks(
        teamId: Long,
        callback: Callback<TeamStreakInfo>,
    ): CallbackHandler {
        return CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
            sdk.getDataSource(DataSourceType.FISHNET).loadTeamStreaks(teamId,
                { impl.onSuccess(it) },
                { impl.onFailure(it) }
            )
        }
    }

    /**
     * Returns team streaks info
     * @param teamId ID of team
     */
    suspend fun getTeamStreaks(teamId: Long) = suspendCoroutine { getTeamStreaks(teamId, it.toCallback()) }

    /**
     * Returns short team summary
     * @param teamId Id of team
     * @param seasonId Id of season
     * @param limit Results limit
     */
    fun getTeamSummary(
        teamId: Long,
        seasonId: Long? = null,
        limit: Int? = null,
        onSuccess: (TeamSummary) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) = getTeamSummary(teamId, seasonId, limit, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Returns short team summary
     * @param teamId Id of team
     * @param seasonId Id of season
     * @param limit Results limit
     */
    fun getTeamSummary(
        teamId: Long,
        seasonId: Long? = null,
        limit: Int? = null,
        callback: Callback<TeamSummary>,
    ): CallbackHandler {
        // Uses the PROTOBUF data source, unlike most methods here. The first argument is always
        // null; only teamId, seasonId and limit come from the caller, and null seasonId or limit
        // are passed through unchanged.
        return CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
            sdk.getDataSource(DataSourceType.PROTOBUF)
                .loadTeamSummary(null, teamId, seasonId, limit,
                    onSuccess = { impl.onSuccess(it) },
                    onFailure = { impl.onFailure(it) }
                )
        }
    }

    /**
     * Returns short team summary
     * @param teamId Id of team
     * @param seasonId Id of season
     * @param limit Results limit
     */
    suspend fun getTeamSummary(
        teamId: Long,
        seasonId: Long? = null,
        limit: Int? = null,
    ) = suspendCoroutine { getTeamSummary(teamId, seasonId, limit, it.toCallback()) }

    /**
     * Returns teams H2H statistics
     * @param teamId ID of team
     * @param opponentId ID of opponent team
     */
    fun getTeamsHead2Head(
        teamId: Long,
        opponentId: Long,
        seasonId: Long? = null,
        onSuccess: (TeamsHead2Head) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) = getTeamsHead2Head(teamId, opponentId, seasonId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Returns teams H2H statistics
     * @param teamId ID of team
     * @param opponentId ID of opponent team
     */
    fun getTeamsHead2Head(
        teamId: Long,
        opponentId: Long,
        seasonId: Long? = null,
        callback: Callback<TeamsHead2Head>,
    ): CallbackHandler {
        // A null seasonId is forwarded as-is to the data source.
        return CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
            sdk.getDataSource(DataSourceType.FISHNET).loadStatsH2HVersus(teamId, opponentId, seasonId,
                { impl.onSuccess(it) },
                { impl.onFailure(it) }
            )
        }
    }

    /**
     * Returns teams H2H statistics
     * @param teamId ID of team
     * @param opponentId ID of opponent team
     */
    suspend fun getTeamsHead2Head(teamId: Long, opponentId: Long, seasonId: Long? = null) =
        suspendCoroutine { getTeamsHead2Head(teamId, opponentId, seasonId, it.toCallback()) }

    /**
     * Returns teams for tournament
     * @param tournamentId ID of tournament
     * @param seasonId ID of season or null in case of current season
     * */
    fun getTournamentTeams(tournamentId: Long, seasonId: Long?, onSuccess: (List<Team>) -> Unit, onFailure: (Throwable) -> Unit) =
        getTournamentTeams(tournamentId, seasonId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Returns teams for tournament
     * @param tournamentId ID of tournament
     * @param seasonId ID of season or null in case of current season
     * */
    fun getTournamentTeams(
        tournamentId: Long,
        seasonId: Long?,
        callback: Callback<List<Team>>,
    ): CallbackHandler {
        // seasonId is forwarded unchanged. Null is the current-season case used by
        // getCurrentSeasonTournamentTeams, and -1L is the value getAllSeasonsTournamentTeams
        // passes.
        return CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
            sdk.getDataSource().loadTournamentTeams(tournamentId, seasonId,
                { impl.onSuccess(it) },
                { impl.onFailure(it) }
            )
        }
    }

    /**
     * Returns teams for tournament
     * @param tournamentId ID of tournament
     * @param seasonId ID of season or null in case of current season
     * */
    suspend fun getTournamentTeams(tournamentId: Long, seasonId: Long?) =
        suspendCoroutine { getTournamentTeams(tournamentId, seasonId, it.toCallback()) }

    /**
     * Tracks player stats.
     *
     * Polls player stats repeatedly; after the initial load only changed stats are reported.
     * @param playerId ID of player
     * @param callback Receives the initial load, changed stats and failures
     */
    fun trackPlayerStats(playerId: Long, callback: ValueChangeCallback<PlayerInfo>): CallbackHandler {
        val trackingJob = Job()
        // The limit on simultaneous tracking requests is checked through the base controller's
        // queue; a refusal reaches the caller as an IllegalStateException on the callback's
        // onFailure.
        if (!addToTrackingJobQueue(trackingJob)) {
            callback.onFailure(IllegalStateException("Limit of simultaneous tracking requests of this type exceeded"))
            return CallbackUtils.wrapInCallbackHandler(callback) { _, _ -> }
        }
        // Keys seen so far, by trackingKeyWithValue. A stat counts as changed only when its key is
        // not in this map yet. Entries are only added, never removed, so a key seen once is not
        // reported again.
        val trackingChangesCache: MutableMap<String, Statistics> = mutableMapOf()
        // trackingJob is the same Job that was added to the tracking queue, so the coroutine
        // counted against the limit is the one running this loop.
        val resultCallback = CallbackUtils.wrapInCallbackHandler(callback, trackingJob) { impl, _ ->
            // keep tracking while the coroutine is active
            while (true) {
                // A failed poll goes to onFailure but does not leave the loop, so tracking keeps
                // polling after errors.
                sdk.getDataSource(DataSourceType.FISHNET).loadStatsPlayerFacts(playerId, { info ->
                    if (trackingChangesCache.isEmpty()) {
                        // associateBy keeps the last stat for a duplicate key. Null stats leave
                        // the cache unchanged.
                        trackingChangesCache.putAll(info.stats?.associateBy { it.trackingKeyWithValue }
                            ?: emptyMap())
                        impl.onInitialLoad(info)
                    } else {
                        // Null stats count as an empty list, so such a poll reports nothing.
                        val infoFiltered = info.stats ?: listOf()
                        // Example: the first poll has keys A and B, so the cache is {A, B}. A
                        // second poll with A and C gives filtered = [C] and reports only C. A
                        // third poll with A and C again reports nothing.
                        val filtered = infoFiltered.filter { !trackingChangesCache.keys.contains(it.trackingKeyWithValue) }
                        trackingChangesCache.putAll(filtered.map { it.trackingKeyWithValue to it })
                        // Polls that bring no new keys stay silent, so onValueChanged is never
                        // called with an empty stats list.
                        if (filtered.isNotEmpty()) {
                            impl.onValueChanged(info.cloneWithStats(filtered))
                        }
                    }
                }) { impl.onFailure(it) }
                // The loop has no exit condition of its own. delay is a suspension point that
                // throws CancellationException once the running coroutine is cancelled, which is
                // how tracking stops. Polls are spaced by the SDK-wide SRSDK.defaultTrackingDelay.
                delay(SRSDK.defaultTrackingDelay)
            }
        }

        // The caller keeps this handler to control the polling loop started above.
        return resultCallback
    }

    /**
     * Tracks player stats.
     *
     * Polls player stats repeatedly; after the initial load only changed stats are reported.
     * @param playerId ID of player
     * @param onInitialLoad Load initial set of player stats
     * @param onValueChanged Returns player stats, only changed stats
     * @param onFailure Error handle
     */
    fun trackPlayerStats(
        playerId: Long,
        onInitialLoad: (PlayerInfo) -> Unit,
        onValueChanged: (PlayerInfo) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) = trackPlayerStats(playerId, CallbackUtils.wrapInCallback(onInitialLoad, onValueChanged, onFailure))
}
