/*
 * Serves cycling queries (stage contesters, season disciplines, single disciplines, rankings,
 * stages and per-day stage lists) by forwarding each one to the FISHNET data source of the shared
 * SRSDK. Each query has a Callback form that runs inside CallbackUtils.wrapInCallbackHandler and
 * returns its CallbackHandler. A lambda-pair form turns onSuccess and onFailure into a Callback
 * and delegates to that form. A blocking or suspend form then turns the Callback form into a
 * direct result through suspendCoroutine. The controller holds no mutable state, and its fixed
 * sport type reaches only the contester and per-day stage loaders.
 */
package ag.obraria.sdk.controllers

import obraria.sdk.SRSDK
import ag.obraria.sdk.datasource.DataSourceType
import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.loadable.CallbackHandler
import ag.obraria.sdk.loadable.CallbackUtils
import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.Competitor
import ag.obraria.sdk.model.core.Ranking
import ag.obraria.sdk.model.core.details.ContesterDetailsCycling
import ag.obraria.sdk.model.sports.cycling.CyclingRankingType
import ag.obraria.sdk.model.sports.cycling.CyclingStageDiscipline
import ag.obraria.sdk.model.sports.motorsport.RaceStage
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.runBlocking

/**
 *  Controller for the access to the [SportType.CYCLING] data
 */
class CyclingController(val sdk: SRSDK) {
    /**
     * Always CYCLING. Only loadCyclingStageContesters and loadStageDay receive it; the other
     * data-source calls take no sport argument.
     */
    private val sportType: SportType = SportType.CYCLING

    /**
     * Gets list of contesters for the cycling stage event
     */
    fun getContestersForStageEvent(
        stageId: Long,
        callback: Callback<List<Competitor<ContesterDetailsCycling>>>
    ): CallbackHandler = CallbackUtils.wrapInCallbackHandler(callback) { wrappedCallback, _ ->
        sdk.getDataSource(DataSourceType.FISHNET).loadCyclingStageContesters(sportType, stageId, { wrappedCallback.onSuccess(it) }, { e -> wrappedCallback.onFailure(e) })
    }

    /**
     * Gets list of contesters for the cycling stage event
     */
    fun getContestersForStageEvent(
        stageId: Long,
        onSuccess: (List<Competitor<ContesterDetailsCycling>>) -> Unit,
        onFailure: (Throwable) -> Unit
    ): CallbackHandler =
        getContestersForStageEvent(stageId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Gets list of contesters for the cycling stage event, blocking until the result is available
     */
    @Throws(InterruptedException::class)
    fun getContestersForStageEvent(stageId: Long): Any = runBlocking {
        // runBlocking blocks the calling thread until one of the callbacks fires. On success the
        // contester list comes back typed as Any, so callers must cast it; on failure the
        // Throwable is thrown from this call. If neither callback is ever invoked, this method
        // never returns.
        suspendCoroutine<Any> { continuation ->
            getContestersForStageEvent(stageId, object : Callback<List<Competitor<ContesterDetailsCycling>>> {
                override fun onSuccess(result: List<Competitor<ContesterDetailsCycling>>) {
                    // A continuation may be resumed only once, so a second callback for the same
                    // request would throw IllegalStateException here.
                    continuation.resume(result)
                }

                override fun onFailure(t: Throwable) {
                    // The data-source failure leaves suspendCoroutine as an exception, and
                    // runBlocking passes it on to the caller.
                    continuation.resumeWithException(t)
                }
            })
        }
    }

    /**
     * Get disciplines list for last season.
     */
    fun getDisciplinesForLastSeason(callback: Callback<List<CyclingStageDiscipline>>): CallbackHandler =
        CallbackUtils.wrapInCallbackHandler(callback) { wrappedCallback, _ ->
            try {
                // Unlike the other Callback forms, this one calls the data source directly and
                // hands over the result at once. A null result becomes an empty list, so onSuccess
                // never receives null.
                wrappedCallback.onSuccess(
                    sdk.getDataSource(DataSourceType.FISHNET)
                        .getCyclingDisciplinesForLastSeason() ?: emptyList()
                )
            } catch (ex: Throwable) {
                // Any Throwable from the direct call, Errors included, goes to onFailure instead
                // of escaping wrapInCallbackHandler.
                wrappedCallback.onFailure(ex)
            }
        }

    /**
     * Get disciplines list for last season.
     */
    fun getDisciplinesForLastSeason(
        onSuccess: (List<CyclingStageDiscipline>) -> Unit,
        onFailure: (Throwable) -> Unit
    ): CallbackHandler = getDisciplinesForLastSeason(CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Get disciplines list for last season, blocking until the result is available.
     */
    @Throws(InterruptedException::class)
    fun getDisciplinesForLastSeason(): List<CyclingStageDiscipline>? = runBlocking {
        // Returns the data-source result as it is. Here null is not turned into an empty list as
        // in the Callback form, and exceptions reach the caller instead of being caught.
        sdk.getDataSource(DataSourceType.FISHNET).getCyclingDisciplinesForLastSeason()
    }

    /**
     * Gets list of disciplines for the season.
     */
    fun getDisciplinesForSeason(
        seasonId: Long,
        callback: Callback<List<CyclingStageDiscipline>>
    ): CallbackHandler = CallbackUtils.wrapInCallbackHandler(callback) { wrappedCallback, _ ->
        sdk.getDataSource(DataSourceType.FISHNET)
            .getCyclingDisciplinesForSeason(seasonId, { wrappedCallback.onSuccess(it) }, { e -> wrappedCallback.onFailure(e) })
    }

    /**
     * Gets list of disciplines for the season.
     */
    fun getDisciplinesForSeason(
        seasonId: Long,
        onSuccess: (List<CyclingStageDiscipline>) -> Unit,
        onFailure: (Throwable) -> Unit
    ): CallbackHandler = getDisciplinesForSeason(seasonId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Gets list of disciplines for the season, blocking until the result is available.
     */
    @Throws(InterruptedException::class)
    fun getDisciplinesForSeason(seasonId: Long): List<CyclingStageDiscipline>? = runBlocking {
        // Works like the blocking contester lookup but is typed: the list given to onSuccess is
        // returned, a failure is thrown, and the call waits forever if no callback fires.
        suspendCoroutine<List<CyclingStageDiscipline>?> { continuation ->
            getDisciplinesForSeason(seasonId, object : Callback<List<CyclingStageDiscipline>> {
                override fun onSuccess(list: List<CyclingStageDiscipline>) {
                    continuation.resume(list)
                }

                override fun onFailure(t: Throwable) {
                    // The exception surfaces from runBlocking in the thread that called
                    // getDisciplinesForSeason.
                    continuation.resumeWithException(t)
                }
            })
        }
    }

    /**
     * Get stage discipline object by its id
     */
    fun getStageDisciplineById(
        disciplineId: Long,
        callback: Callback<CyclingStageDiscipline>
    ): CallbackHandler = CallbackUtils.wrapInCallbackHandler(callback) { wrappedCallback, _ ->
        sdk.getDataSource(DataSourceType.FISHNET)
            .getCyclingStageDiscipline(disciplineId, { wrappedCallback.onSuccess(it) }, { e -> wrappedCallback.onFailure(e) })
    }

    /**
     * Get stage discipline object by its id
     */
    fun getStageDisciplineById(
        disciplineId: Long,
        onSuccess: (CyclingStageDiscipline) -> Unit,
        onFailure: (Throwable) -> Unit
    ): CallbackHandler =
        getStageDisciplineById(disciplineId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Get stage discipline object by its id, blocking until the result is available
     */
    @Throws(InterruptedException::class)
    fun getStageDisciplineById(disciplineId: Long): CyclingStageDiscipline = runBlocking {
        // Blocks until the discipline for disciplineId arrives; a failure reported by the data
        // source is thrown from this call instead.
        suspendCoroutine<CyclingStageDiscipline> { continuation ->
            getStageDisciplineById(disciplineId, object : Callback<CyclingStageDiscipline> {
                override fun onSuccess(result: CyclingStageDiscipline) {
                    continuation.resume(result)
                }

                override fun onFailure(t: Throwable) {
                    // As with the other blocking bridges, this exception is the only way a failed
                    // lookup reaches the caller, since no fallback value is produced.
                    continuation.resumeWithException(t)
                }
            })
        }
    }

    /**
     * Gets cycling ranking for specified type.
     */
    fun getRanking(
        rankingType: CyclingRankingType,
        integer: Int?,
        callback: Callback<List<Ranking>>
    ): CallbackHandler = CallbackUtils.wrapInCallbackHandler(callback) { wrappedCallback, _ ->
        sdk.getDataSource(DataSourceType.FISHNET).loadCyclingRanking(rankingType, integer, {
            // The list from loadCyclingRanking is forwarded unchanged. rankingType and the
            // nullable integer were passed through without defaulting or validation.
            wrappedCallback.onSuccess(it)
        }, { e ->
            wrappedCallback.onFailure(e)
        })
    }

    /**
     * Gets cycling ranking for specified type.
     */
    fun getRanking(
        rankingType: CyclingRankingType,
        integer: Int?,
        onSuccess: (List<Ranking>) -> Unit,
        onFailure: (Throwable) -> Unit
    ): CallbackHandler = getRanking(rankingType, integer, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Gets cycling ranking for specified type.
     */
    suspend fun getRanking(rankingType: CyclingRankingType, integer: Int?): List<Ranking> =
        suspendCoroutine { continuation ->
            getRanking(rankingType, integer, object : Callback<List<Ranking>> {
                // Unlike the blocking forms, this form suspends the coroutine instead of blocking
                // a thread. suspendCoroutine does not react to cancellation, and the
                // CallbackHandler from the inner getRanking call is discarded. A cancelled caller
                // therefore keeps waiting until a callback fires.
                override fun onSuccess(result: List<Ranking>) {
                    continuation.resume(result)
                }

                override fun onFailure(t: Throwable) {
                    // The failure is thrown at the suspend call site, so callers handle it with an
                    // ordinary try/catch around getRanking.
                    continuation.resumeWithException(t)
                }
            })
        }

    /**
     * Get stage object by its id
     */
    fun getStage(
        stageId: Long,
        callback: Callback<RaceStage>
    ): CallbackHandler = CallbackUtils.wrapInCallbackHandler(callback) { wrappedCallback, _ ->
        sdk.getDataSource(DataSourceType.FISHNET).loadStageGet(stageId, { stage ->
            wrappedCallback.onSuccess(stage)
        }, { e ->
            wrappedCallback.onFailure(e)
        })
    }

    /**
     * Get stage object by its id
     */
    fun getStage(stageId: Long, onSuccess: (RaceStage) -> Unit, onFailure: (Throwable) -> Unit): CallbackHandler =
        getStage(stageId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Get stage object by its id
     */
    suspend fun getStage(stageId: Long): RaceStage = suspendCoroutine { continuation ->
        getStage(stageId, object : Callback<RaceStage> {
            // Suspends until loadStageGet reports the stage for stageId, then resumes with it.
            override fun onSuccess(result: RaceStage) {
                continuation.resume(result)
            }

            override fun onFailure(t: Throwable) {
                // The exception is rethrown where the suspend getStage was called.
                continuation.resumeWithException(t)
            }
        })
    }

    /**
     * Get stage event list for the specified day
     */
    fun getStageEvents(
        day: Int,
        callback: Callback<List<RaceStage>>
    ): CallbackHandler = CallbackUtils.wrapInCallbackHandler(callback) { wrappedCallback, _ ->
        sdk.getDataSource(DataSourceType.FISHNET).loadStageDay(sportType, day, { stages ->
            wrappedCallback.onSuccess(stages)
        }, { e ->
            wrappedCallback.onFailure(e)
        })
    }

    /**
     * Get stage event list for the specified day
     */
    fun getStageEvents(day: Int, onSuccess: (List<RaceStage>) -> Unit, onFailure: (Throwable) -> Unit): CallbackHandler =
        getStageEvents(day, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Get stage event list for the specified day
     */
    suspend fun getStageEvents(day: Int): List<RaceStage> = suspendCoroutine { continuation ->
        getStageEvents(day, object : Callback<List<RaceStage>> {
            // Suspends over loadStageDay for CYCLING with the day value passed through untouched.
            // The single-resume and non-cancellable behaviour of the ranking bridge applies here
            // too.
            override fun onSuccess(result: List<RaceStage>) {
                continuation.resume(result)
            }

            override fun onFailure(t: Throwable) {
                // A loadStageDay failure is thrown from the suspend getStageEvents call instead of
                // being delivered to a callback.
                continuation.resumeWithException(t)
            }
        })
    }
}
