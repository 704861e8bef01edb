/*
 * Exposes motorsport stage data (seasons, calendars, drivers, teams, events and stage details)
 * from the FISHNET data source in three calling styles: a Callback object returning a
 * CallbackHandler, an onSuccess/onFailure lambda pair, and a direct result. Lambda overloads are
 * turned into a Callback by CallbackUtils.wrapInCallback and passed to the Callback overloads.
 * Those wrap one data-source load in CallbackUtils.wrapInCallbackHandler and forward its success
 * or failure to the wrapped impl. The direct-result forms suspend until the callback fires and,
 * except getStageEvents, sit inside runBlocking, so they block the calling thread. Active-season
 * and stages-per-season calls are built on those blocking forms, so their callback variants block
 * as well.
 */
package ag.obraria.sdk.controllers

import kotlinx.coroutines.runBlocking
import obraria.sdk.SRSDK
import ag.obraria.sdk.datasource.DataSourceType
import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.loadable.CallbackHandler
import ag.obraria.sdk.loadable.CallbackUtils
import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.Competitor
import ag.obraria.sdk.model.core.Season
import ag.obraria.sdk.model.core.TeamInfo
import ag.obraria.sdk.model.core.details.Details
import ag.obraria.sdk.model.internal.parser.FishnetSportId
import ag.obraria.sdk.model.sports.motorsport.RaceStage
import ag.obraria.sdk.utils.NoDataException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Base class for motorsport controllers
 *
 * @param sdk initialized sdk
 */
abstract class BaseMotorsportController(sdk: SRSDK) : BaseTrackingController(sdk) {

    /**
     * Supplies the sport for every load except loadStageCalendar and loadStageGet, which are keyed
     * only by seasonId.
     */
    abstract val sportType: SportType

    /**
     * Blocks while all seasons load, then returns the first one marked active. For seasons
     * [A(active=false), B(active=true), C(active=true)] it returns B. If none is active it throws
     * NoDataException. A load failure propagates as the exception passed to onFailure.
     */
    fun getActiveSeason(): Season = runBlocking { getStageSeasons().firstOrNull { it.active } ?: throw NoDataException() }
    fun getStageCalendar(seasonId: Long, callback: Callback<List<RaceStage>>): CallbackHandler = CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
        sdk.getDataSource(DataSourceType.FISHNET).loadStageCalendar(seasonId, onSuccess = { calendar -> impl.onSuccess(calendar) }, onFailure = { throwable -> impl.onFailure(throwable) })
    }

    /**
     * The caller chooses T. Because of type erasure the cast is unchecked, so it does not look at
     * the Details type of each element.
     */
    fun <T : Details> getStageDrivers(seasonId: Long, callback: Callback<List<Competitor<T>>>): CallbackHandler = CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
        sdk.getDataSource(DataSourceType.FISHNET).loadStageCompetitors(sportType, seasonId, { impl.onSuccess(it as List<Competitor<T>>) }, { impl.onFailure(it) })
    }

    fun getStageEvents(sportEventId: Int, callback: Callback<List<RaceStage>>): CallbackHandler = CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
        sdk.getDataSource(DataSourceType.FISHNET).loadStageDay(sportType, sportEventId, { impl.onSuccess(it) }, { impl.onFailure(it) })
    }

    fun getStageSeason(seasonId: Long, callback: Callback<RaceStage>): CallbackHandler = CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
        sdk.getDataSource(DataSourceType.FISHNET).loadStageGet(seasonId, { impl.onSuccess(it) }, { impl.onFailure(it) })
    }

    /**
     * Seasons are requested by the numeric id that FishnetSportId maps sportType to, not by
     * sportType itself.
     */
    fun getStageSeasons(callback: Callback<List<Season>>): CallbackHandler =
        CallbackUtils.wrapInCallbackHandler(callback) { impl, _ -> sdk.getDataSource(DataSourceType.FISHNET).loadStageSeasons(FishnetSportId.getIdForType(sportType), onSuccess = { seasons -> impl.onSuccess(seasons) }, onFailure = { throwable -> impl.onFailure(throwable) }) }

    fun <T : Details> getStageTeams(seasonId: Long, callback: Callback<List<TeamInfo<T>>>): CallbackHandler = CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
        sdk.getDataSource(DataSourceType.FISHNET).loadStageTeams(sportType, seasonId, { impl.onSuccess(it as List<TeamInfo<T>>) }, { impl.onFailure(it) })
    }

    fun getStagesForLastSeason(): List<RaceStage> {
        // A null result from the data source becomes an empty list, so callers see no difference
        // between null and an empty season.
        return runBlocking { sdk.getDataSource(DataSourceType.FISHNET).getRaceStagesForLastSeason(sportType) ?: emptyList() }
    }

    /**
     * Blocks while the stage loads and returns its laps. A stage whose laps is null yields an
     * empty list, and a load failure is thrown to the caller.
     */
    fun getStagesForSeason(seasonId: Long): List<RaceStage> = runBlocking { getStageSeason(seasonId).laps ?: emptyList() }


    /**
     * suspendCoroutine turns the callback into a suspension that resumes with the result or
     * rethrows the failure. runBlocking holds the thread until one of the two callbacks is
     * invoked.
     */
    fun getStageCalendar(seasonId: Long): List<RaceStage> = runBlocking { suspendCoroutine { cont -> getStageCalendar(seasonId, object : Callback<List<RaceStage>> { override fun onSuccess(result: List<RaceStage>) = cont.resume(result); override fun onFailure(t: Throwable) = cont.resumeWithException(t) }) } }

    fun <T : Details> getStageDrivers(seasonId: Long): List<Competitor<T>> = runBlocking { suspendCoroutine { cont -> getStageDrivers<T>(seasonId, object : Callback<List<Competitor<T>>> { override fun onSuccess(result: List<Competitor<T>>) = cont.resume(result); override fun onFailure(t: Throwable) = cont.resumeWithException(t) }) } }

    /**
     * Unlike its siblings this form has no runBlocking, so it must be called from a coroutine and
     * does not block a thread.
     */
    suspend fun getStageEvents(sportEventId: Int): List<RaceStage> = suspendCoroutine { cont -> getStageEvents(sportEventId, object : Callback<List<RaceStage>> { override fun onSuccess(result: List<RaceStage>) = cont.resume(result); override fun onFailure(t: Throwable) = cont.resumeWithException(t) }) }

    fun getStageSeason(seasonId: Long): RaceStage = runBlocking { suspendCoroutine { cont -> getStageSeason(seasonId, object : Callback<RaceStage> { override fun onSuccess(result: RaceStage) = cont.resume(result); override fun onFailure(t: Throwable) = cont.resumeWithException(t) }) } }

    fun getStageSeasons(): List<Season> = runBlocking { suspendCoroutine { cont -> getStageSeasons(object : Callback<List<Season>> { override fun onSuccess(result: List<Season>) = cont.resume(result); override fun onFailure(t: Throwable) = cont.resumeWithException(t) }) } }

    fun <T : Details> getStageTeams(seasonId: Long): List<TeamInfo<T>> = runBlocking { suspendCoroutine { cont -> getStageTeams<T>(seasonId, object : Callback<List<TeamInfo<T>>> { override fun onSuccess(result: List<TeamInfo<T>>) = cont.resume(result); override fun onFailure(t: Throwable) = cont.resumeWithException(t) }) } }

    /**
     * Unlike the other Callback overloads this returns nothing, so the caller gets no
     * CallbackHandler.
     */
    fun getActiveSeason(callback: Callback<Season>) {
        runBlocking {
            CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
                try {
                    // Every Throwable from the blocking lookup is passed to onFailure, including
                    // NoDataException when no season is active.
                    impl.onSuccess(getActiveSeason())
                } catch (t: Throwable) {
                    impl.onFailure(t)
                }
            }
        }
    }

    fun getStagesForLastSeason(callback: Callback<List<RaceStage>>): CallbackHandler = runBlocking {
        CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
            try {
                // Relies on the blocking form, which already maps a null data-source result to an
                // empty list.
                impl.onSuccess(getStagesForLastSeason())
            } catch (t: Throwable) {
                impl.onFailure(t)
            }
        }
    }

    /**
     * Runs entirely on the calling thread. onSuccess is inside the try, so an exception thrown by
     * onSuccess itself is also passed to onFailure.
     */
    fun getStagesForSeason(seasonId: Long, onSuccess: (List<RaceStage>) -> Unit, onFailure: (Throwable) -> Unit) {
        runBlocking {
            try {
                onSuccess(getStageSeason(seasonId).laps ?: emptyList())
            } catch (t: Throwable) {
                onFailure(t)
            }
        }
    }

    /**
     * Same result as getStagesForSeason(seasonId), delivered through the callback: null laps
     * become an empty list.
     */
    fun getStagesForSeason(seasonId: Long, callback: Callback<List<RaceStage>>): CallbackHandler = runBlocking {
        CallbackUtils.wrapInCallbackHandler(callback) { impl, _ ->
            try {
                impl.onSuccess(getStageSeason(seasonId).laps ?: emptyList())
            } catch (t: Throwable) {
                impl.onFailure(t)
            }
        }
    }

    /**
     * Blocks on the calling thread. onSuccess is inside the try, so an exception thrown by
     * onSuccess is also passed to onFailure.
     */
    fun getActiveSeason(onSuccess: (Season) -> Unit, onFailure: (Throwable) -> Unit) {
        runBlocking {
            try {
                onSuccess(getActiveSeason())
            } catch (t: Throwable) {
                onFailure(t)
            }
        }
    }

    /**
     * Same pattern: the blocking lookup and onSuccess both run inside the try, so failures from
     * either reach onFailure.
     */
    fun getStagesForLastSeason(onSuccess: (List<RaceStage>) -> Unit, onFailure: (Throwable) -> Unit) {
        runBlocking {
            try {
                onSuccess(getStagesForLastSeason())
            } catch (t: Throwable) {
                onFailure(t)
            }
        }
    }

    /**
     * This and the lambda overloads below it add no logic of their own. They only adapt the lambda
     * pair to a Callback and return the CallbackHandler from the Callback overload.
     */
    fun getStageCalendar(seasonId: Long, onSuccess: (List<RaceStage>) -> Unit, onFailure: (Throwable) -> Unit): CallbackHandler {
        return getStageCalendar(seasonId, CallbackUtils.wrapInCallback(onSuccess, onFailure))
    }

    /**
     * T is inferred from the onSuccess lambda's parameter type and carried through to the
     * unchecked cast in the Callback overload.
     */
    fun <T : Details> getStageDrivers(seasonId: Long, onSuccess: (List<Competitor<T>>) -> Unit, onFailure: (Throwable) -> Unit): CallbackHandler {
        return getStageDrivers(seasonId, CallbackUtils.wrapInCallback(onSuccess, onFailure))
    }

    fun getStageEvents(sportEventId: Int, onSuccess: (List<RaceStage>) -> Unit, onFailure: (Throwable) -> Unit): CallbackHandler {
        return getStageEvents(sportEventId, CallbackUtils.wrapInCallback(onSuccess, onFailure))
    }

    fun getStageSeason(seasonId: Long, onSuccess: (RaceStage) -> Unit, onFailure: (Throwable) -> Unit): CallbackHandler {
        return getStageSeason(seasonId, CallbackUtils.wrapInCallback(onSuccess, onFailure))
    }

    fun getStageSeasons(onSuccess: (List<Season>) -> Unit, onFailure: (Throwable) -> Unit): CallbackHandler {
        return getStageSeasons(CallbackUtils.wrapInCallback(onSuccess, onFailure))
    }

    fun <T : Details> getStageTeams(seasonId: Long, onSuccess: (List<TeamInfo<T>>) -> Unit, onFailure: (Throwable) -> Unit): CallbackHandler {
        return getStageTeams(seasonId, CallbackUtils.wrapInCallback(onSuccess, onFailure))
    }
}
