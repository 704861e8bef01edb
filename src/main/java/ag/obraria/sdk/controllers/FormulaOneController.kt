/*
 * Exposes Formula One calendar, race summary, team and driver lookups in several call styles:
 * suspend functions, lambda pairs, Callback objects and blocking calls. Each lambda overload wraps
 * its pair into a Callback. Each suspend overload (except the calendar-by-id one) adapts a
 * Callback into a continuation. The Callback overloads start the actual protoDS load inside a
 * CallbackHandler. Team and driver lookups only forward to inherited stage queries, typed with F1
 * detail classes.
 */
package ag.obraria.sdk.controllers

import obraria.sdk.SRSDK
import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.loadable.CallbackHandler
import ag.obraria.sdk.loadable.CallbackUtils
import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.Competitor
import ag.obraria.sdk.model.core.Stage
import ag.obraria.sdk.model.core.TeamInfo
import ag.obraria.sdk.model.core.details.ContesterDetailsF1
import ag.obraria.sdk.model.core.details.TeamDetailsF1
import ag.obraria.sdk.model.sports.motorsport.MotorsportCalendar
import ag.obraria.sdk.model.sports.motorsport.RaceSummary
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class FormulaOneController(
    sdk: SRSDK
) : BaseMotorsportController(sdk) {

    override val sportType: SportType = SportType.FORMULA_ONE

    /**
     * Suspends until the Callback overload reports: a success resumes with the stage list, and a
     * failure rethrows the Throwable at the call site. The returned CallbackHandler is dropped, so
     * the caller gets no handle to it.
     */
    suspend fun getF1Calendar(): List<Stage> =
        suspendCoroutine { continuation ->
            getF1Calendar(object : Callback<List<Stage>> {
                override fun onSuccess(result: List<Stage>) {
                    continuation.resume(result)
                }

                override fun onFailure(t: Throwable) {
                    continuation.resumeWithException(t)
                }
            })
        }

    /**
     * Converts the two lambdas into one Callback, so the lambda, suspend and Callback forms of the
     * no-argument calendar call share one loading path.
     */
    fun getF1Calendar(
        onSuccess: (List<Stage>) -> Unit,
        onFailure: (Throwable) -> Unit
    ): CallbackHandler = getF1Calendar(CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * This is the only season-calendar overload that calls protoDS. Results and errors are routed
     * through the callWrapper supplied by wrapInCallbackHandler rather than straight to callback.
     * The lambda's second parameter is unused.
     */
    fun getF1Calendar(callback: Callback<List<Stage>>): CallbackHandler =
        CallbackUtils.wrapInCallbackHandler(callback) { callWrapper, _ ->
            sdk.protoDS.loadRaceCalendar(
                { raceCalendar ->
                    callWrapper.onSuccess(raceCalendar)
                },
                { callWrapper.onFailure(it) }
            )
        }

    /**
     * Loads one calendar by id directly from protoDS without any CallbackHandler, so it has no
     * Callback or lambda form. Each raw callback may fire at most once, because resuming a
     * continuation twice throws IllegalStateException.
     */
    suspend fun getF1Calendar(calendarId: Long): MotorsportCalendar =
        suspendCoroutine { continuation ->
            sdk.protoDS.loadMotorSportCalendar(
                calendarId,
                { raceCalendar ->
                    continuation.resume(raceCalendar)
                },
                { continuation.resumeWithException(it) }
            )
        }

    /**
     * Same continuation bridge as the calendar version, built on the Callback overload below.
     */
    suspend fun getF1Race(raceId: Long): RaceSummary =
        suspendCoroutine { continuation ->
            getF1Race(raceId, object : Callback<RaceSummary> {
                override fun onSuccess(result: RaceSummary) {
                    continuation.resume(result)
                }

                override fun onFailure(t: Throwable) {
                    continuation.resumeWithException(t)
                }
            })
        }

    fun getF1Race(
        raceId: Long,
        onSuccess: (RaceSummary) -> Unit,
        onFailure: (Throwable) -> Unit
    ): CallbackHandler = getF1Race(raceId, CallbackUtils.wrapInCallback(onSuccess, onFailure))

    /**
     * Starts loadRaceSummary for raceId inside a CallbackHandler; as with the calendar loader,
     * both outcomes pass through callWrapper.
     */
    fun getF1Race(raceId: Long, callback: Callback<RaceSummary>): CallbackHandler =
        CallbackUtils.wrapInCallbackHandler(callback) { callWrapper, _ ->
            sdk.protoDS.loadRaceSummary(
                raceId,
                { raceSummary ->
                    callWrapper.onSuccess(raceSummary)
                },
                { callWrapper.onFailure(it) }
            )
        }

    @Throws(InterruptedException::class)
    fun getFormulaOneStageTeams(
        stageId: Long
    ): List<TeamInfo<TeamDetailsF1>> =
        getStageTeams(stageId)

    /**
     * Unlike the Callback overload, this variant returns no CallbackHandler.
     */
    fun getFormulaOneStageTeams(
        stageId: Long,
        onSuccess: (List<TeamInfo<TeamDetailsF1>>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        getStageTeams(stageId, onSuccess, onFailure)
    }

    fun getFormulaOneStageTeams(
        stageId: Long,
        callback: Callback<List<TeamInfo<TeamDetailsF1>>>
    ): CallbackHandler =
        getStageTeams(stageId, callback)

    /**
     * Unlike the blocking team query, this blocking form declares no InterruptedException for Java
     * callers; all three overloads only narrow getStageDrivers to ContesterDetailsF1.
     */
    fun getStageDriversWithPersonalDetails(
        stageId: Long
    ): List<Competitor<ContesterDetailsF1>> =
        getStageDrivers(stageId)

    fun getStageDriversWithPersonalDetails(
        stageId: Long,
        onSuccess: (List<Competitor<ContesterDetailsF1>>) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        getStageDrivers(stageId, onSuccess, onFailure)
    }

    fun getStageDriversWithPersonalDetails(
        stageId: Long,
        callback: Callback<List<Competitor<ContesterDetailsF1>>>
    ): CallbackHandler =
        getStageDrivers(stageId, callback)
}
