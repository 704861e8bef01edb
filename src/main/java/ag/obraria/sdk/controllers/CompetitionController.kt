/*
 * Exposes competition data (sports, categories, tournaments, stages, fixtures, ranking tables and
 * summaries) from the SDK's data sources in several calling styles. Most queries have a base form
 * that either returns a Flow or passes a success and a failure lambda to a data-source loader. The
 * other forms build on that base. The Callback form collects or forwards into a Callback and
 * returns a CallbackHandler. The lambda form packs onSuccess and onFailure into a Callback through
 * CallbackUtils.wrapInCallback. Where a suspend form exists, it wraps the Callback form in
 * suspendCancellableCoroutine. The data source differs per query: preferred, default, FISHNET,
 * PROTOBUF, or protoDS.
 */
package ag.obraria.sdk.controllers

import obraria.sdk.SRSDK
import ag.obraria.sdk.datasource.DataSourceType
import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.loadable.CallbackHandler
import ag.obraria.sdk.loadable.CallbackUtils
import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.Contest
import ag.obraria.sdk.model.core.RankingTable
import ag.obraria.sdk.model.core.Season
import ag.obraria.sdk.model.core.Sport
import ag.obraria.sdk.model.core.SportCategory
import ag.obraria.sdk.model.core.Stage
import ag.obraria.sdk.model.core.Tournament
import ag.obraria.sdk.model.core.TournamentSummary
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Holds only the SRSDK it is given and looks up a data source from it again inside every call, so
 * no source is cached in this class.
 */
class CompetitionController(val sdk: SRSDK) {

    /**
     * Base Flow for one tournament's matches, read from whichever source sdk.preferredDataSource
     * names at the moment of the call, with contests keyed by their Tournament.
     */
    fun getMatchesForTournament(tournamentId: Long): Flow<Map<Tournament, List<Contest>>> = sdk.getDataSource(sdk.preferredDataSource).loadMatchesForTournament(tournamentId)

    /**
     * Every map the Flow emits reaches onSuccess, so a flow that emits more than once calls
     * onSuccess more than once. catch only sees exceptions from upstream of it, so a data-source
     * failure becomes one onFailure call and ends collection, while an exception thrown by
     * onSuccess inside collect does not pass through it.
     */
    fun getMatchesForTournament(tournamentId: Long, callback: Callback<Map<Tournament, List<Contest>>>): CallbackHandler = CallbackUtils.wrapInCallbackHandler(callback) { callbackImpl, _ ->
        getMatchesForTournament(tournamentId).catch { callbackImpl.onFailure(it) }.collect { callbackImpl.onSuccess(it) }
    }

    /**
     * The two lambdas become one Callback and the Callback form's CallbackHandler is returned
     * unchanged; every lambda overload in this class has this same shape.
     */
    fun getMatchesForTournament(tournamentId: Long, onSuccess: (matches: Map<Tournament, List<Contest>>) -> Unit, onFailure: (throwable: Throwable) -> Unit): CallbackHandler = getMatchesForTournament(tournamentId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * A null sportType falls back to SportType.SOCCER, and the category grouping is dropped by
     * flattening the map's values, e.g. {A: [t1, t2], B: [t3]} gives [t1, t2, t3] in the map's
     * iteration order; a map with no entries gives an empty list.
     */
    fun getTournamentsForSport(sportType: SportType?, callback: Callback<List<Tournament>>): CallbackHandler = CallbackUtils.wrapInCallbackHandler(callback) { callbackImpl, _ ->
        getCompetitionsForSport(sportType ?: SportType.SOCCER).catch { callbackImpl.onFailure(it) }.collect { callbackImpl.onSuccess(it.values.flatten()) }
    }

    fun getTournamentsForSport(sportType: SportType?, onSuccess: (tournaments: List<Tournament>) -> Unit, onFailure: (throwable: Throwable) -> Unit): CallbackHandler = getTournamentsForSport(sportType, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * The coroutine stays suspended until the first onSuccess or onFailure, then returns the list
     * or throws the reported throwable; the CallbackHandler from the inner call is not kept. Every
     * suspend overload in this class follows this pattern.
     */
    suspend fun getTournamentsForSport(sportType: SportType?): List<Tournament> = suspendCancellableCoroutine { continuation ->
        getTournamentsForSport(sportType, object : Callback<List<Tournament>> {
            override fun onSuccess(result: List<Tournament>) {
                continuation.resume(result)
            }

            override fun onFailure(throwable: Throwable) {
                continuation.resumeWithException(throwable)
            }
        })
    }

    /**
     * Keeps only the map's keys, so categories come back in the map's iteration order and a
     * category whose tournament list is empty is still listed.
     */
    fun getCategoriesForSport(sportType: SportType?): Flow<List<SportCategory>> = getCompetitionsForSport(sportType ?: SportType.SOCCER).map { it.keys.toList() }

    /**
     * null resolves to SOCCER before the Flow form is called, so passing null and passing SOCCER
     * make the same request.
     */
    fun getCategoriesForSport(sportType: SportType?, callback: Callback<List<SportCategory>>): CallbackHandler = CallbackUtils.wrapInCallbackHandler(callback) { callbackImpl, _ ->
        getCategoriesForSport(sportType ?: SportType.SOCCER).catch { callbackImpl.onFailure(it) }.collect { callbackImpl.onSuccess(it) }
    }

    fun getCategoriesForSport(sportType: SportType?, onSuccess: (categories: List<SportCategory>) -> Unit, onFailure: (throwable: Throwable) -> Unit): CallbackHandler = getCategoriesForSport(sportType, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Competitions are read from sdk.protoDS whatever preferredDataSource says; the tournament and
     * category listings above are both derived from this map.
     */
    fun getCompetitionsForSport(sportType: SportType): Flow<Map<SportCategory, List<Tournament>>> = sdk.protoDS.loadSportCompetitions(sportType)

    /**
     * Calls protoDS directly instead of going through the Flow overload; both read the same
     * loader, so a change to the source in one must be mirrored in the other.
     */
    fun getCompetitionsForSport(sportType: SportType, callback: Callback<Map<SportCategory, List<Tournament>>>): CallbackHandler = CallbackUtils.wrapInCallbackHandler(callback) { callbackImpl, _ ->
        sdk.protoDS.loadSportCompetitions(sportType).catch { callbackImpl.onFailure(it) }.collect { callbackImpl.onSuccess(it) }
    }

    fun getCompetitionsForSport(sportType: SportType, onSuccess: (competitions: Map<SportCategory, List<Tournament>>) -> Unit, onFailure: (throwable: Throwable) -> Unit): CallbackHandler = getCompetitionsForSport(sportType, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Reads the default source and unwraps the sports list from each loaded result, so every
     * emission is a List<Sport>.
     */
    fun getSports(): Flow<List<Sport>> = sdk.getDataSource().loadSports().map { it.sports }

    fun getSports(callback: Callback<List<Sport>>): CallbackHandler = CallbackUtils.wrapInCallbackHandler(callback) { callbackImpl, _ ->
        this.getSports().catch { callbackImpl.onFailure(it) }.collect { callbackImpl.onSuccess(it) }
    }

    fun getSports(onSuccess: (sports: List<Sport>) -> Unit, onFailure: (throwable: Throwable) -> Unit): CallbackHandler = getSports(CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Suspends until loadUniqueTournament delivers the tournament; a failure reported by the
     * source is rethrown from here.
     */
    suspend fun getTournamentById(tournamentId: Long): Tournament = suspendCancellableCoroutine { continuation ->
        getTournamentById(tournamentId, object : Callback<Tournament> {
            override fun onSuccess(result: Tournament) {
                continuation.resume(result)
            }

            override fun onFailure(throwable: Throwable) {
                continuation.resumeWithException(throwable)
            }
        })
    }

    /**
     * loadUniqueTournament reports through a success and a failure lambda rather than a Flow, so
     * each is forwarded straight to callbackImpl with no catch or collect step.
     */
    fun getTournamentById(tournamentId: Long, callback: Callback<Tournament>): CallbackHandler = CallbackUtils.wrapInCallbackHandler(callback) { callbackImpl, _ ->
        sdk.getDataSource().loadUniqueTournament(tournamentId, { callbackImpl.onSuccess(it) }, { callbackImpl.onFailure(it) })
    }

    fun getTournamentById(tournamentId: Long, onSuccess: (tournament: Tournament) -> Unit, onFailure: (throwable: Throwable) -> Unit): CallbackHandler = getTournamentById(tournamentId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    suspend fun getCategoryById(categoryId: Long): SportCategory = suspendCancellableCoroutine { continuation ->
        getCategoryById(categoryId, object : Callback<SportCategory> {
            override fun onSuccess(result: SportCategory) {
                continuation.resume(result)
            }

            override fun onFailure(throwable: Throwable) {
                continuation.resumeWithException(throwable)
            }
        })
    }

    /**
     * Category lookups are pinned to DataSourceType.FISHNET, not to the preferred or default
     * source.
     */
    fun getCategoryById(categoryId: Long, callback: Callback<SportCategory>): CallbackHandler = CallbackUtils.wrapInCallbackHandler(callback) { callbackImpl, _ ->
        sdk.getDataSource(DataSourceType.FISHNET).loadCategory(categoryId, { callbackImpl.onSuccess(it) }, { callbackImpl.onFailure(it) })
    }

    fun getCategoryById(categoryId: Long, onSuccess: (category: SportCategory) -> Unit, onFailure: (throwable: Throwable) -> Unit): CallbackHandler = getCategoryById(categoryId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Emits a list of tables for the tournament on each load, taken from the default source.
     */
    fun getTournamentRankingTable(tournamentId: Long): Flow<List<RankingTable>> = sdk.getDataSource().loadTournamentTable(tournamentId)

    fun getTournamentRankingTable(tournamentId: Long, callback: Callback<List<RankingTable>>): CallbackHandler = CallbackUtils.wrapInCallbackHandler(callback) { callbackImpl, _ ->
        getTournamentRankingTable(tournamentId).catch { callbackImpl.onFailure(it) }.collect { callbackImpl.onSuccess(it) }
    }

    fun getTournamentRankingTable(tournamentId: Long, onSuccess: (ranking: List<RankingTable>) -> Unit, onFailure: (throwable: Throwable) -> Unit): CallbackHandler = getTournamentRankingTable(tournamentId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    suspend fun getTournamentSummary(tournamentId: Long): TournamentSummary = suspendCancellableCoroutine { continuation ->
        getTournamentSummary(tournamentId, object : Callback<TournamentSummary> {
            override fun onSuccess(result: TournamentSummary) {
                continuation.resume(result)
            }

            override fun onFailure(throwable: Throwable) {
                continuation.resumeWithException(throwable)
            }
        })
    }

    /**
     * Pinned to the PROTOBUF source; null is always passed as loadTournamentSummary's second
     * argument.
     */
    fun getTournamentSummary(tournamentId: Long, callback: Callback<TournamentSummary>): CallbackHandler = CallbackUtils.wrapInCallbackHandler(callback) { callbackImpl, _ ->
        sdk.getDataSource(DataSourceType.PROTOBUF).loadTournamentSummary(tournamentId, null, { callbackImpl.onSuccess(it) }, { callbackImpl.onFailure(it) })
    }

    fun getTournamentSummary(tournamentId: Long, onSuccess: (summary: TournamentSummary) -> Unit, onFailure: (throwable: Throwable) -> Unit): CallbackHandler = getTournamentSummary(tournamentId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    suspend fun getStageRankingTable(stageId: Long): RankingTable = suspendCancellableCoroutine { continuation ->
        getStageRankingTable(stageId, object : Callback<RankingTable> {
            override fun onSuccess(result: RankingTable) {
                continuation.resume(result)
            }

            override fun onFailure(throwable: Throwable) {
                continuation.resumeWithException(throwable)
            }
        })
    }

    /**
     * Stage tables come from FISHNET and arrive as a single RankingTable, whereas the tournament
     * query yields a list.
     */
    fun getStageRankingTable(stageId: Long, callback: Callback<RankingTable>): CallbackHandler = CallbackUtils.wrapInCallbackHandler(callback) { callbackImpl, _ ->
        sdk.getDataSource(DataSourceType.FISHNET).loadStageTable(stageId, { callbackImpl.onSuccess(it) }, { callbackImpl.onFailure(it) })
    }

    fun getStageRankingTable(stageId: Long, onSuccess: (result: RankingTable) -> Unit, onFailure: (throwable: Throwable) -> Unit): CallbackHandler = getStageRankingTable(stageId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Fixtures grouped by Season, read from FISHNET through loadSeasonFixtures2 with limit
     * forwarded as given (null when omitted) and a fixed true as the third argument.
     */
    fun getAllTournamentFixtures(tournamentId: Long, limit: Int? = null): Flow<Map<Season, List<Contest>>> = sdk.getDataSource(DataSourceType.FISHNET).loadSeasonFixtures2(tournamentId, limit, true)

    /**
     * Because limit has a default but callback follows it, Kotlin callers who leave out limit must
     * pass callback by name; Java callers see the full parameter list, since no overloads are
     * generated.
     */
    fun getAllTournamentFixtures(tournamentId: Long, limit: Int? = null, callback: Callback<Map<Season, List<Contest>>>): CallbackHandler = CallbackUtils.wrapInCallbackHandler(callback) { callbackImpl, _ ->
        getAllTournamentFixtures(tournamentId, limit).catch { callbackImpl.onFailure(it) }.collect { callbackImpl.onSuccess(it) }
    }

    /**
     * Leaving out limit here likewise requires naming onSuccess and onFailure.
     */
    fun getAllTournamentFixtures(tournamentId: Long, limit: Int? = null, onSuccess: (result: Map<Season, List<Contest>>) -> Unit, onFailure: (throwable: Throwable) -> Unit): CallbackHandler = getAllTournamentFixtures(tournamentId, limit, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * The tournamentId argument goes unchecked, with sportType, to
     * loadUniqueTournamentsForCategory on the FISHNET source.
     */
    fun getTournamentsForCategory(tournamentId: Long, sportType: SportType, callback: Callback<List<Tournament>>): CallbackHandler = CallbackUtils.wrapInCallbackHandler(callback) { callbackImpl, _ ->
        sdk.getDataSource(DataSourceType.FISHNET).loadUniqueTournamentsForCategory(tournamentId, sportType, { callbackImpl.onSuccess(it) }, { callbackImpl.onFailure(it) })
    }

    fun getTournamentsForCategory(tournamentId: Long, sportType: SportType, onSuccess: (result: List<Tournament>) -> Unit, onFailure: (throwable: Throwable) -> Unit): CallbackHandler = getTournamentsForCategory(tournamentId, sportType, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    suspend fun getStageById(tournamentId: Long): Stage = suspendCancellableCoroutine { continuation ->
        getStageById(tournamentId, object : Callback<Stage> {
            override fun onSuccess(result: Stage) {
                continuation.resume(result)
            }

            override fun onFailure(throwable: Throwable) {
                continuation.resumeWithException(throwable)
            }
        })
    }

    /**
     * The Stage comes from loadTournament on the preferred source, so it follows
     * preferredDataSource like getMatchesForTournament does.
     */
    fun getStageById(tournamentId: Long, callback: Callback<Stage>): CallbackHandler = CallbackUtils.wrapInCallbackHandler(callback) { callbackImpl, _ ->
        sdk.getDataSource(sdk.preferredDataSource).loadTournament(tournamentId, { callbackImpl.onSuccess(it) }, { callbackImpl.onFailure(it) })
    }

    fun getStageById(tournamentId: Long, onSuccess: (result: Stage) -> Unit, onFailure: (throwable: Throwable) -> Unit): CallbackHandler = getStageById(tournamentId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    suspend fun getStagesForTournament(tournamentId: Long): List<Stage> = suspendCancellableCoroutine { continuation ->
        getStagesForTournament(tournamentId, object : Callback<List<Stage>> {
            override fun onSuccess(result: List<Stage>) {
                continuation.resume(result)
            }

            override fun onFailure(throwable: Throwable) {
                continuation.resumeWithException(throwable)
            }
        })
    }

    /**
     * Stages of one tournament come from the default source's loadUniqueTournamentStages.
     */
    fun getStagesForTournament(tournamentId: Long, callback: Callback<List<Stage>>): CallbackHandler = CallbackUtils.wrapInCallbackHandler(callback) { callbackImpl, _ ->
        sdk.getDataSource().loadUniqueTournamentStages(tournamentId, { callbackImpl.onSuccess(it) }, { callbackImpl.onFailure(it) })
    }

    fun getStagesForTournament(tournamentId: Long, onSuccess: (result: List<Stage>) -> Unit, onFailure: (throwable: Throwable) -> Unit): CallbackHandler = getStagesForTournament(tournamentId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    suspend fun getStagesForCategory(categoryId: Long): List<Stage> = suspendCancellableCoroutine { continuation ->
        getStagesForCategory(categoryId, object : Callback<List<Stage>> {
            override fun onSuccess(result: List<Stage>) {
                continuation.resume(result)
            }

            override fun onFailure(throwable: Throwable) {
                continuation.resumeWithException(throwable)
            }
        })
    }

    /**
     * For a category id, the stage list comes from FISHNET's loadConfigTournaments.
     */
    fun getStagesForCategory(categoryId: Long, callback: Callback<List<Stage>>): CallbackHandler = CallbackUtils.wrapInCallbackHandler(callback) { callbackImpl, _ ->
        sdk.getDataSource(DataSourceType.FISHNET).loadConfigTournaments(categoryId, { callbackImpl.onSuccess(it) }, { callbackImpl.onFailure(it) })
    }

    fun getStagesForCategory(categoryId: Long, onSuccess: (result: List<Stage>) -> Unit, onFailure: (throwable: Throwable) -> Unit): CallbackHandler = getStagesForCategory(categoryId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * limit defaults to null and is passed on unchanged to the Callback form.
     */
    suspend fun getMatchesForTournaments(tournamentIds: List<Long>, limit: Int? = null): Map<Tournament, List<Contest>> = suspendCancellableCoroutine { continuation ->
        getMatchesForTournaments(tournamentIds, limit, object : Callback<Map<Tournament, List<Contest>>> {
            override fun onSuccess(result: Map<Tournament, List<Contest>>) {
                continuation.resume(result)
            }

            override fun onFailure(throwable: Throwable) {
                continuation.resumeWithException(throwable)
            }
        })
    }

    /**
     * The id list and a possibly null limit are forwarded as given; the data source's result
     * reaches onSuccess.
     */
    fun getMatchesForTournaments(tournamentIds: List<Long>, limit: Int? = null, callback: Callback<Map<Tournament, List<Contest>>>): CallbackHandler = CallbackUtils.wrapInCallbackHandler(callback) { callbackImpl, _ ->
        sdk.getDataSource().loadMatchesForTournaments(tournamentIds, limit, { callbackImpl.onSuccess(it) }, { callbackImpl.onFailure(it) })
    }

    fun getMatchesForTournaments(tournamentIds: List<Long>, limit: Int? = null, onSuccess: (result: Map<Tournament, List<Contest>>) -> Unit, onFailure: (throwable: Throwable) -> Unit): CallbackHandler = getMatchesForTournaments(tournamentIds, limit, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Tables for several tournaments are requested in one load from the default source; sportType
     * is required here and has no SOCCER fallback.
     */
    fun getRankingTables(tournamentIds: List<Long>, sportType: SportType): Flow<List<RankingTable>> = sdk.getDataSource().loadRankingTablesForTournaments(tournamentIds, sportType)

    /**
     * Follows the same catch/collect pattern as getMatchesForTournament's Callback form, so
     * onSuccess fires once per emission.
     */
    fun getRankingTables(tournamentIds: List<Long>, sportType: SportType, callback: Callback<List<RankingTable>>): CallbackHandler = CallbackUtils.wrapInCallbackHandler(callback) { callbackImpl, _ ->
        getRankingTables(tournamentIds, sportType).catch { callbackImpl.onFailure(it) }.collect { callbackImpl.onSuccess(it) }
    }

    fun getRankingTables(tournamentIds: List<Long>, sportType: SportType, onSuccess: (result: List<RankingTable>) -> Unit, onFailure: (throwable: Throwable) -> Unit): CallbackHandler = getRankingTables(tournamentIds, sportType, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    // Blocks the calling thread until the tournaments of the category are loaded
    @Throws(InterruptedException::class)
    fun getTournamentsForCategory(tournamentId: Long, sportType: SportType): List<Tournament> = runBlocking {
        // runBlocking holds the calling thread until the callback resumes this coroutine. The list
        // is returned, and a reported failure is rethrown to the caller. Interrupting the waiting
        // thread cancels the wait and surfaces as InterruptedException, which @Throws declares for
        // Java callers.
        suspendCancellableCoroutine<List<Tournament>> { continuation ->
            getTournamentsForCategory(tournamentId, sportType, object : Callback<List<Tournament>> {
                override fun onSuccess(result: List<Tournament>) {
                    continuation.resume(result)
                }

                override fun onFailure(throwable: Throwable) {
                    continuation.resumeWithException(throwable)
                }
            })
        }
    }
}
