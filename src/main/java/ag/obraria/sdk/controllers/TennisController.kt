/*
 * Gives callers tennis data: contest, team, tournament and stage summaries, rankings, calendars,
 * match lists and point flows, plus live tracking. Each lambda form wraps its functions with
 * CallbackUtils.wrapInCallback and delegates to a Callback form. That Callback form runs its load
 * inside CallbackUtils.wrapInCallbackHandler against a data source picked by DataSourceType,
 * PROTOBUF or FISHNET. Most suspend forms bridge to the Callback form through suspendCoroutine.
 * Stage matches, the calendar and contest lists also have a Flow form that the Callback form
 * collects. Point flow and contest lists go through sdk.contestController, and the two tracking
 * methods use the job queue and coroutine scope inherited from BaseTrackingController.
 */
package ag.obraria.sdk.controllers

import obraria.sdk.SRSDK
import ag.obraria.sdk.datasource.DataSourceType
import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.loadable.CallbackHandler
import ag.obraria.sdk.loadable.CallbackUtils
import ag.obraria.sdk.loadable.TaskCallbackHandler
import ag.obraria.sdk.loadable.ValueChangeCallback
import ag.obraria.sdk.model.PlaceholderModel
import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.subscribe
import ag.obraria.sdk.model.core.Contest
import ag.obraria.sdk.model.core.Gender
import ag.obraria.sdk.model.core.Month
import ag.obraria.sdk.model.core.PointFlow
import ag.obraria.sdk.model.core.Stage
import ag.obraria.sdk.model.core.TeamVsTeam
import ag.obraria.sdk.model.core.events.TennisEvent
import ag.obraria.sdk.model.sports.tennis.TennisContestSummary
import ag.obraria.sdk.model.sports.tennis.TennisGround
import ag.obraria.sdk.model.sports.tennis.TennisMatch
import ag.obraria.sdk.model.sports.tennis.TennisRankingType
import ag.obraria.sdk.model.sports.tennis.TennisStage
import ag.obraria.sdk.model.sports.tennis.TennisTeam
import ag.obraria.sdk.model.sports.tennis.TennisTeamRank
import ag.obraria.sdk.model.sports.tennis.TennisTeamSummary
import ag.obraria.sdk.model.sports.tennis.TennisTeamSurfaceRank
import ag.obraria.sdk.model.sports.tennis.TennisTeamSurfaceStats
import ag.obraria.sdk.model.sports.tennis.TennisTournamentSummary
import ag.obraria.sdk.utils.handleErrors
import kotlinx.atomicfu.atomic
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * The constructor is internal, so only code in this module can build the controller; the sdk
 * passed in provides the data sources, contestController and protoDS that the methods below call.
 */
class TennisController internal constructor(sdk: SRSDK) : BaseTrackingController(sdk) {
    /**
     * Sport tag passed to the PROTOBUF contest and team summary loads, to contest listing and to
     * tracking, so those shared loaders are asked for tennis; getTournamentSummary passes
     * SportType.TENNIS directly, which is the same value.
     */
    private val sportType = SportType.TENNIS

    /**
     * Fetch tennis contest summary for provided contest id
     */
    fun getContestSummary(contestId: Long, onSuccess: (TennisContestSummary) -> Unit, onFailure: (Throwable) -> Unit) =
        getContestSummary(contestId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Suspends until the Callback form reports: a success value is returned and a failure
     * Throwable is rethrown to the caller. suspendCoroutine allows a single resume, so a second
     * report on the same continuation throws IllegalStateException.
     */
    suspend fun getContestSummary(contestId: Long): TennisContestSummary = suspendCoroutine { continuation ->
        getContestSummary(contestId, object : Callback<TennisContestSummary> {
            override fun onSuccess(result: TennisContestSummary) = continuation.resume(result)
            override fun onFailure(throwable: Throwable) = continuation.resumeWithException(throwable)
        })
    }

    /**
     * Asks the PROTOBUF source for a contest summary of this sport and narrows the general result
     * to TennisContestSummary. If the source hands back another summary type, the cast throws
     * ClassCastException inside onSuccess, and this code does not route that to c.onFailure.
     */
    fun getContestSummary(
        contestId: Long,
        callback: Callback<TennisContestSummary>
    ) = CallbackUtils.wrapInCallbackHandler(callback) { c, _ ->
        sdk.getDataSource(DataSourceType.PROTOBUF).loadContestSummary(
            sportType = sportType,
            contestId = contestId,
            onSuccess = { contestSummary ->
                c.onSuccess(contestSummary as TennisContestSummary)
            },
            onFailure = { throwable -> c.onFailure(throwable) }
        )
    }

    /**
     * Fetch matches grouped by stage for provided stage ids
     */
    fun getMatchesForStages(
        stageIds: List<Long>,
        limit: Int? = null,
        onSuccess: (Map<Stage, List<Contest>>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = getMatchesForStages(stageIds, limit, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Returns the PROTOBUF source's Flow unchanged; each emitted map groups contests under their
     * Stage, and a null limit is passed on as null.
     */
    fun getMatchesForStages(
        stageIds: List<Long>,
        limit: Int? = null,
    ): Flow<Map<Stage, List<Contest>>> =
        sdk.getDataSource(DataSourceType.PROTOBUF).loadMatchesForStages(stageIds, limit)

    /**
     * Collects the Flow inside the handler block, so c.onSuccess runs once for every emitted map,
     * not once overall. Because catch sits upstream of collect, it reports errors from the source
     * but not exceptions thrown by c.onSuccess itself.
     */
    fun getMatchesForStages(
        stageIds: List<Long>,
        limit: Int? = null,
        callback: Callback<Map<Stage, List<Contest>>>
    ) = CallbackUtils.wrapInCallbackHandler(callback) { c, _ ->
        getMatchesForStages(stageIds, limit)
            .catch { c.onFailure(it) }
            .collect { c.onSuccess(it) }
    }

    /**
     * Fetch players for nation in provided season IDs
     */
    fun getNationsPlayersForSeason(
        nationId: Long,
        seasonId: Long,
        onSuccess: (List<TennisTeam>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = getNationsPlayersForSeason(nationId, seasonId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Resumes with the player list or rethrows the loader's error, through the Callback form
     * below.
     */
    suspend fun getNationsPlayersForSeason(
        nationId: Long,
        seasonId: Long
    ): List<TennisTeam> = suspendCoroutine { continuation ->
        getNationsPlayersForSeason(nationId, seasonId, object : Callback<List<TennisTeam>> {
            override fun onSuccess(result: List<TennisTeam>) = continuation.resume(result)
            override fun onFailure(throwable: Throwable) = continuation.resumeWithException(throwable)
        })
    }

    /**
     * Loads from the FISHNET source the players for one nation id and one season id; the list and
     * any error are passed to c unchanged.
     */
    fun getNationsPlayersForSeason(
        nationId: Long,
        seasonId: Long,
        callback: Callback<List<TennisTeam>>
    ) = CallbackUtils.wrapInCallbackHandler(callback) { c, _ ->
        sdk.getDataSource(DataSourceType.FISHNET).loadTennisNationPlayers(
            nationId = nationId,
            seasonId = seasonId,
            onSuccess = { nationsPlayers ->
                c.onSuccess(nationsPlayers)
            },
            onFailure = { error ->
                c.onFailure(error)
            }
        )
    }

    /**
     * Fetch competitors by stage id
     */
    fun getCompetitorsForStage(
        id: Long,
        onSuccess: (List<TennisTeam>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = getCompetitorsForStage(id, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Suspending bridge over the Callback form; id is the stage id.
     */
    suspend fun getCompetitorsForStage(
        id: Long
    ): List<TennisTeam> = suspendCoroutine { continuation ->
        getCompetitorsForStage(id, object : Callback<List<TennisTeam>> {
            override fun onSuccess(result: List<TennisTeam>) = continuation.resume(result)
            override fun onFailure(throwable: Throwable) = continuation.resumeWithException(throwable)
        })
    }

    /**
     * Queries FISHNET for the stage's competitors, with id passed positionally as the loader's
     * first argument.
     */
    fun getCompetitorsForStage(
        id: Long,
        callback: Callback<List<TennisTeam>>
    ) = CallbackUtils.wrapInCallbackHandler(callback) { c, _ ->
        sdk.getDataSource(DataSourceType.FISHNET).loadTennisCompetitorsForStage(
            id,
            onSuccess = { competitors ->
                c.onSuccess(competitors)
            },
            onFailure = { error ->
                c.onFailure(error)
            }
        )
    }

    /**
     * Fetch Tennis ranking for provided gender and ranking type
     */
    fun getRanking(
        gender: Gender,
        rankingType: TennisRankingType,
        matchCount: Int?,
        onSuccess: (List<TennisTeamRank>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = getRanking(gender, rankingType, matchCount, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Suspends until the ranking list arrives; matchCount may be null and is forwarded as is.
     */
    suspend fun getRanking(
        gender: Gender,
        rankingType: TennisRankingType,
        matchCount: Int?
    ): List<TennisTeamRank> = suspendCoroutine { continuation ->
        getRanking(gender, rankingType, matchCount, object : Callback<List<TennisTeamRank>> {
            override fun onSuccess(result: List<TennisTeamRank>) = continuation.resume(result)
            override fun onFailure(throwable: Throwable) = continuation.resumeWithException(throwable)
        })
    }

    /**
     * The caller's matchCount becomes the loader's limit, so matchCount = 10 is sent as limit = 10
     * and null is sent as null.
     */
    fun getRanking(
        gender: Gender,
        rankingType: TennisRankingType,
        matchCount: Int?,
        callback: Callback<List<TennisTeamRank>>
    ) = CallbackUtils.wrapInCallbackHandler(callback) { c, _ ->
        sdk.getDataSource(DataSourceType.FISHNET).loadTennisRanking(
            gender = gender,
            rankingType = rankingType,
            limit = matchCount,
            onSuccess = { tennisTeamRank ->
                c.onSuccess(tennisTeamRank)
            },
            onFailure = { error ->
                c.onFailure(error)
            }
        )
    }

    /**
     * Fetch Tennis surface ranking for provided gender and type of ground
     */
    fun getSurfaceRanking(
        gender: Gender,
        groundType: TennisGround,
        matchCount: Int?,
        onSuccess: (List<TennisTeamSurfaceRank>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = getSurfaceRanking(gender, groundType, matchCount, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * The ground parameter here matches groundType in the other two forms and is passed straight
     * through.
     */
    suspend fun getSurfaceRanking(
        gender: Gender,
        ground: TennisGround,
        matchCount: Int?
    ): List<TennisTeamSurfaceRank> = suspendCoroutine { continuation ->
        getSurfaceRanking(gender, ground, matchCount, object : Callback<List<TennisTeamSurfaceRank>> {
            override fun onSuccess(result: List<TennisTeamSurfaceRank>) = continuation.resume(result)
            override fun onFailure(throwable: Throwable) = continuation.resumeWithException(throwable)
        })
    }

    /**
     * Forwards gender, groundType and matchCount positionally to loadTennisSurfaceRanking, so
     * their order must match that loader's parameter order.
     */
    fun getSurfaceRanking(
        gender: Gender,
        groundType: TennisGround,
        matchCount: Int?,
        callback: Callback<List<TennisTeamSurfaceRank>>
    ) = CallbackUtils.wrapInCallbackHandler(callback) { c, _ ->
        sdk.getDataSource(DataSourceType.FISHNET).loadTennisSurfaceRanking(
            gender,
            groundType,
            matchCount,
            onSuccess = { surfaceRanking ->
                c.onSuccess(surfaceRanking)
            },
            onFailure = { error ->
                c.onFailure(error)
            }
        )
    }

    /**
     * Fetch Tennis stage linked to provided stage Id
     */
    fun getStageById(
        id: Long,
        onSuccess: (TennisStage) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = getStageById(id, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Suspends until the stage loads, then returns it or rethrows the error.
     */
    suspend fun getStageById(id: Long): TennisStage = suspendCoroutine { continuation ->
        getStageById(id, object : Callback<TennisStage> {
            override fun onSuccess(result: TennisStage) = continuation.resume(result)
            override fun onFailure(throwable: Throwable) = continuation.resumeWithException(throwable)
        })
    }

    /**
     * Fetches stage info from the FISHNET source by stage id and reports the TennisStage to c.
     */
    fun getStageById(
        id: Long,
        callback: Callback<TennisStage>
    ) = CallbackUtils.wrapInCallbackHandler(callback) { c, _ ->
        sdk.getDataSource(DataSourceType.FISHNET).loadTennisStageInfo(
            id,
            onSuccess = { stage ->
                c.onSuccess(stage)
            },
            onFailure = { error ->
                c.onFailure(error)
            }
        )
    }

    /**
     * Fetch last stages with their matches for a player
     */
    fun getLastStagesForPlayer(
        contestId: Long,
        onSuccess: (Map<TennisStage, List<TennisMatch>>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = getLastStagesForPlayer(contestId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Returns the map of stages to their matches, or rethrows the loader's failure.
     */
    suspend fun getLastStagesForPlayer(
        contestId: Long
    ): Map<TennisStage, List<TennisMatch>> = suspendCoroutine { continuation ->
        getLastStagesForPlayer(contestId, object : Callback<Map<TennisStage, List<TennisMatch>>> {
            override fun onSuccess(result: Map<TennisStage, List<TennisMatch>>) = continuation.resume(result)
            override fun onFailure(throwable: Throwable) = continuation.resumeWithException(throwable)
        })
    }

    /**
     * The contestId value is the only key handed to loadTennisTeamLastTournaments; the resulting
     * map of TennisStage to matches reaches c unchanged.
     */
    fun getLastStagesForPlayer(
        contestId: Long,
        callback: Callback<Map<TennisStage, List<TennisMatch>>>
    ) = CallbackUtils.wrapInCallbackHandler(callback) { c, _ ->
        sdk.getDataSource(DataSourceType.FISHNET).loadTennisTeamLastTournaments(
            contestId,
            onSuccess = { lastTournaments ->
                c.onSuccess(lastTournaments)
            },
            onFailure = { error ->
                c.onFailure(error)
            }
        )
    }

    /**
     * Fetch team summary for provided team id
     */
    fun getTeamSummary(
        id: Long,
        lastMatchesCount: Int? = null,
        onSuccess: (TennisTeamSummary) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = getTeamSummary(id, lastMatchesCount, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * lastMatchesCount defaults to null, and the loader then receives a null limit.
     */
    suspend fun getTeamSummary(
        id: Long,
        lastMatchesCount: Int? = null
    ): TennisTeamSummary = suspendCoroutine { continuation ->
        getTeamSummary(id, lastMatchesCount, object : Callback<TennisTeamSummary> {
            override fun onSuccess(result: TennisTeamSummary) = continuation.resume(result)
            override fun onFailure(throwable: Throwable) = continuation.resumeWithException(throwable)
        })
    }

    /**
     * Uses the PROTOBUF team summary load with seasonId fixed to null and lastMatchesCount as the
     * limit, then narrows the result to TennisTeamSummary; a result of another type makes the cast
     * throw ClassCastException inside onSuccess.
     */
    fun getTeamSummary(
        id: Long,
        lastMatchesCount: Int? = null,
        callback: Callback<TennisTeamSummary>
    ) = CallbackUtils.wrapInCallbackHandler(callback) { c, _ ->
        sdk.getDataSource(DataSourceType.PROTOBUF).loadTeamSummary(
            sportType = sportType,
            teamId = id,
            seasonId = null,
            limit = lastMatchesCount,
            onSuccess = { teamSummary ->
                c.onSuccess(teamSummary as TennisTeamSummary)
            },
            onFailure = { throwable ->
                c.onFailure(throwable)
            }
        )
    }

    /**
     * Fetch Tennis team surface stats for provided team id
     */
    fun getTeamSurfaceStats(
        id: Long,
        onSuccess: (TennisTeamSurfaceStats) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = getTeamSurfaceStats(id, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Suspends until the surface stats for this team id arrive.
     */
    suspend fun getTeamSurfaceStats(id: Long): TennisTeamSurfaceStats = suspendCoroutine { continuation ->
        getTeamSurfaceStats(id, object : Callback<TennisTeamSurfaceStats> {
            override fun onSuccess(result: TennisTeamSurfaceStats) = continuation.resume(result)
            override fun onFailure(throwable: Throwable) = continuation.resumeWithException(throwable)
        })
    }

    /**
     * Loads per-surface statistics for one team from the FISHNET source and passes them to c
     * unchanged.
     */
    fun getTeamSurfaceStats(
        id: Long,
        callback: Callback<TennisTeamSurfaceStats>
    ) = CallbackUtils.wrapInCallbackHandler(callback) { c, _ ->
        sdk.getDataSource(DataSourceType.FISHNET).loadTennisTeamSurfaceStats(
            id,
            onSuccess = { tennisTeamSurfaceStats ->
                c.onSuccess(tennisTeamSurfaceStats)
            },
            onFailure = { error ->
                c.onFailure(error)
            }
        )
    }

    /**
     * Fetch team versus team info for provided teams and optional tournament id
     */
    fun getTeamVersusTeamInfo(
        homeTeamId: Long,
        awayTeamId: Long,
        tournamentId: Long?,
        onSuccess: (TeamVsTeam) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) = getTeamVersusTeamInfo(homeTeamId, awayTeamId, tournamentId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * tournamentId is nullable and passes through the Callback form.
     */
    suspend fun getTeamVersusTeamInfo(
        homeTeamId: Long,
        awayTeamId: Long,
        tournamentId: Long?
    ): TeamVsTeam = suspendCoroutine { continuation ->
        getTeamVersusTeamInfo(homeTeamId, awayTeamId, tournamentId, object : Callback<TeamVsTeam> {
            override fun onSuccess(result: TeamVsTeam) = continuation.resume(result)
            override fun onFailure(throwable: Throwable) = continuation.resumeWithException(throwable)
        })
    }

    /**
     * The home team id goes to teamId and the away team id goes to opponentId of
     * loadStatsTeamVersusRecent; the TeamVsTeam result reaches c unchanged.
     */
    fun getTeamVersusTeamInfo(
        homeTeamId: Long,
        awayTeamId: Long,
        tournamentId: Long?,
        callback: Callback<TeamVsTeam>
    ) = CallbackUtils.wrapInCallbackHandler(callback) { c, _ ->
        sdk.getDataSource(DataSourceType.FISHNET).loadStatsTeamVersusRecent(
            teamId = homeTeamId,
            opponentId = awayTeamId,
            limit = tournamentId,
            onSuccess = { teamVsTeam ->
                c.onSuccess(teamVsTeam)
            },
            onFailure = { error ->
                c.onFailure(error)
            }
        )
    }

    /**
     * Fetch tennis tournament summary for provided tournament id
     */
    fun getTournamentSummary(
        tournamentId: Long,
        onSuccess: (TennisTournamentSummary) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = getTournamentSummary(tournamentId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Returns the tournament summary or rethrows the loader's error.
     */
    suspend fun getTournamentSummary(tournamentId: Long): TennisTournamentSummary = suspendCoroutine { continuation ->
        getTournamentSummary(tournamentId, object : Callback<TennisTournamentSummary> {
            override fun onSuccess(result: TennisTournamentSummary) = continuation.resume(result)
            override fun onFailure(throwable: Throwable) = continuation.resumeWithException(throwable)
        })
    }

    /**
     * Loads a PROTOBUF tournament summary and narrows it to TennisTournamentSummary; if the source
     * returns another type, the cast throws ClassCastException before c.onSuccess.
     */
    fun getTournamentSummary(
        tournamentId: Long,
        callback: Callback<TennisTournamentSummary>
    ) = CallbackUtils.wrapInCallbackHandler(callback) { c, _ ->
        sdk.getDataSource(DataSourceType.PROTOBUF).loadTournamentSummary(
            tournamentId = tournamentId,
            sportType = SportType.TENNIS,
            onSuccess = { tournamentSummary ->
                c.onSuccess(tournamentSummary as TennisTournamentSummary)
            },
            onFailure = { throwable ->
                c.onFailure(throwable)
            }
        )
    }

    /**
     * Fetch tennis calendar for provided category id
     */
    fun getCalendarForCategory(
        categoryId: Long,
        onSuccess: (Map<Month, List<TennisStage>>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = getCalendarForCategory(categoryId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Collects the calendar Flow: c.onSuccess is called for each emitted map of Month to stages,
     * and errors from upstream go to c.onFailure.
     */
    fun getCalendarForCategory(
        categoryId: Long,
        callback: Callback<Map<Month, List<TennisStage>>>
    ) = CallbackUtils.wrapInCallbackHandler(callback) { c, _ ->
        getCalendarForCategory(categoryId)
            .catch { c.onFailure(it) }
            .collect { c.onSuccess(it) }
    }

    /**
     * Returns the FISHNET calendar Flow for the category unchanged.
     */
    fun getCalendarForCategory(
        categoryId: Long
    ): Flow<Map<Month, List<TennisStage>>> =
        sdk.getDataSource(DataSourceType.FISHNET).loadTennisCalendar(categoryId)

    /**
     * Tennis point flow retrieval
     */
    fun getPointflow(
        contestId: Long,
        onSuccess: (PointFlow) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = getPointflow(contestId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Builds a PointFlow from a general contest summary fetched through contestController. Every
     * event is cast to TennisEvent and the contest to TennisMatch, so a single non-tennis event
     * throws ClassCastException inside the success lambda.
     */
    fun getPointflow(
        contestId: Long,
        callback: Callback<PointFlow>
    ) = CallbackUtils.wrapInCallbackHandler(callback) { c, _ ->
        sdk.contestController.getContestSummary(contestId, { contestSummary ->
            val events = contestSummary.events.map { event ->
                event as TennisEvent
            }
            // The contest inside contestInfo is narrowed the same way, so a non-tennis contest id
            // fails here rather than through c.onFailure.
            val contest = contestSummary.contestInfo.contest as TennisMatch
            c.onSuccess(PointFlow(events = events, contest = contest))
        }, { error ->
            c.onFailure(error)
        })
    }

    /**
     * Performs the Callback form's mapping directly rather than calling it, and resumes the
     * continuation with the built PointFlow or with the error.
     */
    suspend fun getPointflow(contestId: Long): PointFlow = suspendCoroutine { continuation ->
        sdk.contestController.getContestSummary(contestId, { contestSummary ->
            val events = contestSummary.events.map { event ->
                event as TennisEvent
            }
            val contest = contestSummary.contestInfo.contest as TennisMatch
            continuation.resume(PointFlow(events = events, contest = contest))
        }, { error ->
            continuation.resumeWithException(error)
        })
    }

    fun getContests(
        limit: Int,
        excludeFinished: Boolean,
        onSuccess: (List<TennisMatch>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = getContests(limit, excludeFinished, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    fun getContests(
        limit: Int,
        excludeFinished: Boolean,
        callback: Callback<List<TennisMatch>>,
    ) {
        // Loads contests with listOf(sportType) as the sport filter. Each emitted list is cast
        // element by element to TennisMatch before c.onSuccess, so one contest of another type
        // throws ClassCastException.
        CallbackUtils.wrapInCallbackHandler(callback) { c, _ ->
            sdk.contestController.loadContests(limit, listOf(sportType), excludeFinished)
                .catch { c.onFailure(it) }
                .collect { contests -> c.onSuccess(contests.map { it as TennisMatch }) }
        }
    }

    /**
     * Flow version of the same query: each emission is mapped to List<TennisMatch> with the same
     * per-element cast.
     */
    fun getContests(
        limit: Int,
        excludeFinished: Boolean,
    ): Flow<List<TennisMatch>> = sdk.contestController.loadContests(limit, listOf(sportType), excludeFinished)
        .map { contests -> contests.map { it as TennisMatch } }

    /**
     * Fetch last matches for provided id
     */
    fun getLastX(
        id: Long,
        lastMatchesCount: Int?,
        onSuccess: (List<TennisMatch>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = getLastX(id, lastMatchesCount, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Suspends until the last matches for this id load; lastMatchesCount may be null.
     */
    suspend fun getLastX(id: Long, lastMatchesCount: Int?): List<TennisMatch> = suspendCoroutine { continuation ->
        getLastX(id, lastMatchesCount, object : Callback<List<TennisMatch>> {
            override fun onSuccess(result: List<TennisMatch>) = continuation.resume(result)
            override fun onFailure(throwable: Throwable) = continuation.resumeWithException(throwable)
        })
    }

    /**
     * id goes to teamId and lastMatchesCount goes to limit, so 5 is sent as limit = 5 to the
     * FISHNET loader.
     */
    fun getLastX(
        id: Long,
        lastMatchesCount: Int?,
        callback: Callback<List<TennisMatch>>
    ) = CallbackUtils.wrapInCallbackHandler(callback) { c, _ ->
        sdk.getDataSource(DataSourceType.FISHNET).loadTennisLastX(
            teamId = id,
            limit = lastMatchesCount,
            onSuccess = { lastX ->
                c.onSuccess(lastX)
            },
            onFailure = { error ->
                c.onFailure(error)
            }
        )
    }

    /**
     * Fetch next matches for provided id
     */
    fun getNextX(
        id: Long,
        nextMatchesCount: Int?,
        onSuccess: (List<TennisMatch>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = getNextX(id, nextMatchesCount, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Suspends until the upcoming matches load, or rethrows the failure.
     */
    suspend fun getNextX(id: Long, nextMatchesCount: Int?): List<TennisMatch> = suspendCoroutine { continuation ->
        getNextX(id, nextMatchesCount, object : Callback<List<TennisMatch>> {
            override fun onSuccess(result: List<TennisMatch>) = continuation.resume(result)
            override fun onFailure(throwable: Throwable) = continuation.resumeWithException(throwable)
        })
    }

    /**
     * Mirror of getLastX that calls loadTennisNextX, with nextMatchesCount as the limit.
     */
    fun getNextX(
        id: Long,
        nextMatchesCount: Int?,
        callback: Callback<List<TennisMatch>>
    ) = CallbackUtils.wrapInCallbackHandler(callback) { c, _ ->
        sdk.getDataSource(DataSourceType.FISHNET).loadTennisNextX(
            teamId = id,
            limit = nextMatchesCount,
            onSuccess = { nextX ->
                c.onSuccess(nextX)
            },
            onFailure = { error ->
                c.onFailure(error)
            }
        )
    }

    /**
     * withOdds is passed by position to the Callback form's withOds parameter, and the three
     * lambdas become a single ValueChangeCallback.
     */
    fun trackContests(
        withOdds: Boolean = false,
        onInitialLoad: (List<TennisMatch>) -> Unit,
        onValueChanged: (List<TennisMatch>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = trackContests(withOdds, CallbackUtils.wrapInCallback(onInitialLoad, onValueChanged, onFailure))

    /**
     * Starts live tracking of tennis contests and returns a handler built around the tracking job;
     * a failed registration is reported through callback.onFailure instead of being thrown.
     */
    fun trackContests(
        withOds: Boolean = false,
        callback: ValueChangeCallback<List<TennisMatch>>
    ): CallbackHandler {
        // A fresh SupervisorJob becomes the parent of the launched coroutine in place of the
        // scope's own job; the same job is registered in the queue and handed to
        // TaskCallbackHandler.
        val job = SupervisorJob()
        // The error message treats a false result as the limit on simultaneous tracking requests
        // being exceeded. The handler returned on that path wraps a job that never launched
        // anything.
        if (!addToTrackingJobQueue(job)) {
            callback.onFailure(IllegalStateException("Limit of simultaneous tracking requests of this type exceeded"))
            return TaskCallbackHandler(null, job)
        }

        // Runs under job in trackingCoroutineScope. Each emitted list keeps only its TennisMatch
        // instances, so other contest types are dropped rather than cast. Every emission goes to
        // onValueChanged; this code never calls onInitialLoad itself.
        trackingCoroutineScope.launch(job) {
            sdk.protoDS.trackContests(0, sportType, withOds).handleErrors(callback)
                .collect { callback.onValueChanged(it.filterIsInstance<TennisMatch>()) }
        }

        // Returned right after launch, before the first emission arrives.
        return TaskCallbackHandler(null, job)
    }

    fun trackPointFlow(
        matchId: Long,
        onInitialLoad: (PointFlow) -> Unit,
        onValueChanged: (PointFlow) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = trackPointFlow(matchId, CallbackUtils.wrapInCallback(onInitialLoad, onValueChanged, onFailure))

    /**
     * Keeps one PointFlow for the whole subscription, calls update on it for every summary, and
     * then passes that same instance to onValueChanged.
     */
    fun trackPointFlow(
        matchId: Long,
        callback: ValueChangeCallback<PointFlow>
    ): CallbackHandler {
        // The three atomicfu values start as 0, an empty ArrayList and an empty LinkedHashMap.
        val pointFlow = PointFlow(atomic(0), atomic(ArrayList()), atomic(LinkedHashMap()))
        // Returns whatever subscribe returns for a placeholder contest of this match id and sport;
        // subscription errors go straight to callback.onFailure.
        return PlaceholderModel.contest(matchId, sportType)
            .subscribe({ summary ->
                pointFlow.update(sdk, summary.events.map { it as TennisEvent }, summary.contestInfo.contest as TennisMatch)
                // Only onValueChanged is invoked here, including for the first summary.
                callback.onValueChanged(pointFlow)
            }, callback::onFailure)
    }
}
