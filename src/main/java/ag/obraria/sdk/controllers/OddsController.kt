/*
 * Exposes bookmaker odds for sports, events, seasons and matches. Each value is loaded through a
 * callback-style data-source loader, mostly on the FISHNET source. One-shot get calls forward the
 * loader's success and failure lambdas to a Callback and return the CallbackHandler built by
 * CallbackUtils.wrapInCallbackHandler. Track calls first register a fresh Job with
 * addToTrackingJobQueue. They then poll a loader in an endless loop, separated by
 * SRSDK.defaultTrackingDelay, and keep a per-call map keyed by odds id to tell the first load from
 * later changes. Lambda overloads and suspend overloads all delegate to the Callback-based
 * methods.
 */
package ag.obraria.sdk.controllers

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import obraria.sdk.SRSDK
import ag.obraria.sdk.cache.TrackingHelper
import ag.obraria.sdk.datasource.DataSourceType
import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.loadable.CallbackHandler
import ag.obraria.sdk.loadable.CallbackUtils
import ag.obraria.sdk.loadable.ValueChangeCallback
import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.Odds
import ag.obraria.sdk.model.core.OddsComparison

/**
 * Can only be built from inside its module. `sdk` is passed on to BaseTrackingController, and the
 * methods below reach it as an inherited property. The base class also supplies
 * addToTrackingJobQueue, whose result decides whether a track call reports a limit failure.
 */
class OddsController internal constructor(
    sdk: SRSDK
) : BaseTrackingController(sdk) {
    /**
     * Returns all available odds of all tournaments for today for the given sport type (null for
     * mix)
     */
    public fun getAllTodayOdds(sportType: SportType?, callback: Callback<List<Odds>>): CallbackHandler {
        // The lambda's second parameter is ignored. Success and failure of loadSportOdds are
        // forwarded unchanged to the wrapped callback, and a null sportType is passed to the
        // loader as it is.
        return CallbackUtils.wrapInCallbackHandler(callback) { wrappedCallback, _ ->
            sdk.getDataSource(DataSourceType.FISHNET).loadSportOdds(sportType, { wrappedCallback.onSuccess(it) }, { wrappedCallback.onFailure(it) })
        }
    }
    /**
     * Fetches all information about bookmaker odds of an event from the server.
     */
    public fun getLiveOdds(eventId: Long, callback: Callback<List<Odds>>): CallbackHandler {
        // Same forwarding as getAllTodayOdds, keyed by eventId, against loadBookmakerLiveOdds.
        // trackLiveOdds polls this same loader.
        return CallbackUtils.wrapInCallbackHandler(callback) { wrappedCallback, _ ->
            sdk.getDataSource(DataSourceType.FISHNET).loadBookmakerLiveOdds(eventId, { wrappedCallback.onSuccess(it) }, { wrappedCallback.onFailure(it) })
        }
    }
    /**
     * Returns the event-ids for which any live odds subscriptions are active
     */
    public fun getLiveOddsSubscriptions(callback: Callback<Set<Long>>): CallbackHandler {
        // Needs no id. The loader reports a Set of event ids, which cannot hold the same id twice.
        return CallbackUtils.wrapInCallbackHandler(callback) { wrappedCallback, _ ->
            sdk.getDataSource(DataSourceType.FISHNET).loadSubscriptionsLiveOdds({ wrappedCallback.onSuccess(it) }, { wrappedCallback.onFailure(it) })
        }
    }
    /**
     * Fetches all information about bookmaker odds of an event from the server.
     */
    public fun getOdds(eventId: Long, callback: Callback<List<Odds>>): CallbackHandler {
        // Uses loadBookmakerOdds, the loader that trackOdds polls for one event.
        return CallbackUtils.wrapInCallbackHandler(callback) { wrappedCallback, _ ->
            sdk.getDataSource(DataSourceType.FISHNET).loadBookmakerOdds(eventId, { wrappedCallback.onSuccess(it) }, { wrappedCallback.onFailure(it) })
        }
    }
    /**
     * Fetches the odds-comparison for a match.
     */
    public fun getOddsComparison(matchId: Long, callback: Callback<OddsComparison>): CallbackHandler {
        // Keyed by a match id rather than an event id, and delivers a single OddsComparison
        // instead of a list.
        return CallbackUtils.wrapInCallbackHandler(callback) { wrappedCallback, _ ->
            sdk.getDataSource(DataSourceType.FISHNET).loadOddsMatch(matchId, { wrappedCallback.onSuccess(it) }, { wrappedCallback.onFailure(it) })
        }
    }
    /**
     * Fetches all pre-match information about bookmaker odds of an event from the server.
     */
    public fun getPreMatchOdds(eventId: Long, callback: Callback<List<Odds>>): CallbackHandler {
        // Unlike the other loaders in this class, getDataSource is called here with no
        // DataSourceType argument. trackPreMatchOdds passes FISHNET for the same loader.
        return CallbackUtils.wrapInCallbackHandler(callback) { wrappedCallback, _ ->
            sdk.getDataSource().loadBookmakerPreMatchOdds(eventId, { wrappedCallback.onSuccess(it) }, { wrappedCallback.onFailure(it) })
        }
    }
    /**
     * Returns all odds of all events associated with the tournament-season.
     */
    public fun getSeasonOdds(seasonId: Long, callback: Callback<List<Odds>>): CallbackHandler {
        // Forwards seasonId to loadSeasonOdds. This class has no tracking variant for season odds.
        return CallbackUtils.wrapInCallbackHandler(callback) { wrappedCallback, _ ->
            sdk.getDataSource(DataSourceType.FISHNET).loadSeasonOdds(seasonId, { wrappedCallback.onSuccess(it) }, { wrappedCallback.onFailure(it) })
        }
    }
    /**
     * Fetches all information about bookmaker odds for all tournaments on the given sport-type (null for mix) and
     * will continuously receive new data until the subscription is cancelled.
     */
    fun trackAllTodayOdds(sportType: SportType?, callback: ValueChangeCallback<List<Odds>>): CallbackHandler {
        // The Job is created before the limit check so that the same instance is both registered
        // in the tracking queue and passed to wrapInCallbackHandler for this request.
        val handler = Job()
        // When addToTrackingJobQueue returns false, the callback receives an IllegalStateException
        // at once; execution then continues into the polling setup below.
        if (!addToTrackingJobQueue(handler)) {
            callback.onFailure(IllegalStateException("Limit of simultaneous tracking requests of this type exceeded"))
        }
        // Captured by the success lambda and kept across polls. It maps odds id to Odds and is the
        // only state that separates the first load from later ones.
        val accumulatedData = mutableMapOf<Long, Odds>()
        return CallbackUtils.wrapInCallbackHandler(callback, handler) { wrappedCallback, _ ->
            while (true) {
                // The loader is handed its callbacks, and the loop moves straight on to delay
                // without waiting for either lambda to run.
                sdk.getDataSource(DataSourceType.FISHNET).loadSportOdds(sportType, {
                    // associateBy keeps the last Odds for a repeated id. A list with two entries
                    // of id 5 stores only the second.
                    val loadedData = it.associateBy { it.id }
                    // An empty map means no non-empty result has been stored yet. If the first
                    // response is an empty list, nothing is stored, and the next non-empty
                    // response is again reported through onInitialLoad.
                    if (accumulatedData.isEmpty()) {
                        accumulatedData.putAll(loadedData)
                        // onInitialLoad receives the loaded list as it came, duplicates included,
                        // while the map holds one entry per id.
                        wrappedCallback.onInitialLoad(it)
                    } else {
                        // Only ids not seen before count as changes. An Odds whose id is already
                        // stored is dropped even if its fields differ, and the stored copy is not
                        // replaced. Example: stored {1, 2} and loaded [1, 2, 3] gives [3]; a later
                        // load of [1, 2, 3] gives an empty list.
                        val mutatedData = it.filter { loadedOdds -> !accumulatedData.containsKey(loadedOdds.id) }
                        accumulatedData.putAll(mutatedData.map { it.id to it })
                        // Runs on every successful poll after the initial load, with an empty list
                        // when no new ids arrived.
                        wrappedCallback.onValueChanged(mutatedData)
                    }
                }, { wrappedCallback.onFailure(it) })
                // The loop has no exit condition. It ends only when something inside it throws;
                // delay throws CancellationException once its coroutine is cancelled.
                delay(SRSDK.defaultTrackingDelay)
            }
        }
    }
    /**
     * Fetches all information about bookmaker odds of an event from the server.
     * Will receive continuous updates about live odds of the event.
     */
    fun trackLiveOdds(eventId: Long, callback: ValueChangeCallback<List<Odds>>): CallbackHandler {
        // Same limit check, id map and polling as trackAllTodayOdds, applied to one event's live
        // odds.
        val handler = Job()
        if (!addToTrackingJobQueue(handler)) {
            callback.onFailure(IllegalStateException("Limit of simultaneous tracking requests of this type exceeded"))
        }
        val accumulatedData = mutableMapOf<Long, Odds>()
        return CallbackUtils.wrapInCallbackHandler(callback, handler) { wrappedCallback, _ ->
            while (true) {
                // Polls loadBookmakerLiveOdds, the loader behind getLiveOdds. As in
                // trackAllTodayOdds, only newly seen ids reach onValueChanged.
                sdk.getDataSource(DataSourceType.FISHNET).loadBookmakerLiveOdds(eventId, {
                    val loadedData = it.associateBy { it.id }
                    if (accumulatedData.isEmpty()) {
                        accumulatedData.putAll(loadedData)
                        wrappedCallback.onInitialLoad(it)
                    } else {
                        val mutatedData = it.filter { loadedOdds -> !accumulatedData.containsKey(loadedOdds.id) }
                        accumulatedData.putAll(mutatedData.map { it.id to it })
                        wrappedCallback.onValueChanged(mutatedData)
                    }
                }, { wrappedCallback.onFailure(it) })
                delay(SRSDK.defaultTrackingDelay)
            }
        }
    }
    /**
     * Fetches all information about bookmaker odds of an event from the server.
     * Will receive continuous updates about the odds for the event.
     */
    fun trackOdds(eventId: Long, callback: ValueChangeCallback<List<Odds>>): CallbackHandler {
        // Same structure as trackAllTodayOdds, polling the loader that getOdds uses for one event.
        val handler = Job()
        if (!addToTrackingJobQueue(handler)) {
            callback.onFailure(IllegalStateException("Limit of simultaneous tracking requests of this type exceeded"))
        }
        val accumulatedData = mutableMapOf<Long, Odds>()
        return CallbackUtils.wrapInCallbackHandler(callback, handler) { wrappedCallback, _ ->
            while (true) {
                // The map keys on odds id, so stored odds for this event stay at their
                // first-loaded values for the whole tracking run.
                sdk.getDataSource(DataSourceType.FISHNET).loadBookmakerOdds(eventId, {
                    val loadedData = it.associateBy { it.id }
                    if (accumulatedData.isEmpty()) {
                        accumulatedData.putAll(loadedData)
                        wrappedCallback.onInitialLoad(it)
                    } else {
                        val mutatedData = it.filter { loadedOdds -> !accumulatedData.containsKey(loadedOdds.id) }
                        accumulatedData.putAll(mutatedData.map { it.id to it })
                        wrappedCallback.onValueChanged(mutatedData)
                    }
                }, { wrappedCallback.onFailure(it) })
                delay(SRSDK.defaultTrackingDelay)
            }
        }
    }
    /**
     * Fetches the odds-comparison for a match and repeats after a delay.
     * Keeps receiving new data until the request is cancelled.
     */
    fun trackOddsComparison(matchId: Long, callback: ValueChangeCallback<OddsComparison>): CallbackHandler {
        // Same limit check as the list trackers, but polling and diffing are handed to
        // TrackingHelper instead of a local loop and map.
        val handler = Job()
        if (!addToTrackingJobQueue(handler)) {
            callback.onFailure(IllegalStateException("Limit of simultaneous tracking requests of this type exceeded"))
        }
        // loaderCall turns the callback loader into a suspending call: success resumes with the
        // comparison and failure resumes with the throwable, so an error surfaces as an exception
        // inside the helper. diffFunction compares only availableOdds, averageOdds and bestOdds
        // with ==, so a change limited to other fields yields null. aggregateFunction replaces the
        // accumulated value with the diff result.
        return TrackingHelper<OddsComparison>().startTracking(callback, handler, loaderCall = {
            suspendCoroutine<OddsComparison> { continuation ->
                sdk.getDataSource(DataSourceType.FISHNET).loadOddsMatch(matchId, { data ->
                    continuation.resume(data)
                }, { throwable ->
                    continuation.resumeWithException(throwable)
                })
            }
        }, diffFunction = { acc, loadedData ->
            // only report the loaded comparison when any of its odds differ from the accumulated one
            if (acc?.availableOdds == loadedData?.availableOdds &&
                    acc?.averageOdds == loadedData?.averageOdds &&
                    acc?.bestOdds == loadedData?.bestOdds) null else loadedData
        }, aggregateFunction = { _, diffData -> diffData })
    }
    /**
     * Fetches all information about pre-match bookmaker odds of an event from the server.
     * Will receive continuous updates about pre-match odds of the event.
     */
    fun trackPreMatchOdds(eventId: Long, callback: ValueChangeCallback<List<Odds>>): CallbackHandler {
        // Same structure as trackAllTodayOdds. Unlike getPreMatchOdds, it asks getDataSource for
        // FISHNET explicitly.
        val handler = Job()
        if (!addToTrackingJobQueue(handler)) {
            callback.onFailure(IllegalStateException("Limit of simultaneous tracking requests of this type exceeded"))
        }
        val accumulatedData = mutableMapOf<Long, Odds>()
        return CallbackUtils.wrapInCallbackHandler(callback, handler) { wrappedCallback, _ ->
            while (true) {
                sdk.getDataSource(DataSourceType.FISHNET).loadBookmakerPreMatchOdds(eventId, {
                    val loadedData = it.associateBy { it.id }
                    if (accumulatedData.isEmpty()) {
                        accumulatedData.putAll(loadedData)
                        wrappedCallback.onInitialLoad(it)
                    } else {
                        val mutatedData = it.filter { loadedOdds -> !accumulatedData.containsKey(loadedOdds.id) }
                        accumulatedData.putAll(mutatedData.map { it.id to it })
                        wrappedCallback.onValueChanged(mutatedData)
                    }
                }, { wrappedCallback.onFailure(it) })
                delay(SRSDK.defaultTrackingDelay)
            }
        }
    }
    /**
     * Each lambda overload packs its function arguments into a Callback with
     * CallbackUtils.wrapInCallback. It then delegates to the Callback overload of the same name
     * and returns that overload's handler.
     */
    fun getAllTodayOdds(sportType: SportType?, onSuccess: (List<Odds>) -> Unit, onFailure: (Throwable) -> Unit): CallbackHandler
            = getAllTodayOdds(sportType, CallbackUtils.wrapInCallback(onSuccess, onFailure))
    fun getLiveOdds(eventId: Long, onSuccess: (List<Odds>) -> Unit, onFailure: (Throwable) -> Unit): CallbackHandler
            = getLiveOdds(eventId, CallbackUtils.wrapInCallback(onSuccess, onFailure))
    fun getLiveOddsSubscriptions(onSuccess: (Set<Long>) -> Unit, onFailure: (Throwable) -> Unit): CallbackHandler
            = getLiveOddsSubscriptions(CallbackUtils.wrapInCallback(onSuccess, onFailure))
    fun getOdds(eventId: Long, onSuccess: (List<Odds>) -> Unit, onFailure: (Throwable) -> Unit): CallbackHandler
            = getOdds(eventId, CallbackUtils.wrapInCallback(onSuccess, onFailure))
    fun getOddsComparison(matchId: Long, onSuccess: (OddsComparison) -> Unit, onFailure: (Throwable) -> Unit): CallbackHandler
            = getOddsComparison(matchId, CallbackUtils.wrapInCallback(onSuccess, onFailure))
    fun getPreMatchOdds(eventId: Long, onSuccess: (List<Odds>) -> Unit, onFailure: (Throwable) -> Unit): CallbackHandler
            = getPreMatchOdds(eventId, CallbackUtils.wrapInCallback(onSuccess, onFailure))
    fun getSeasonOdds(seasonId: Long, onSuccess: (List<Odds>) -> Unit, onFailure: (Throwable) -> Unit): CallbackHandler
            = getSeasonOdds(seasonId, CallbackUtils.wrapInCallback(onSuccess, onFailure))
    /**
     * Tracking lambda overloads take three functions, wrapped into a ValueChangeCallback. They
     * therefore share the limit check and polling of the ValueChangeCallback overloads.
     */
    fun trackAllTodayOdds(sportType: SportType?, onInitialLoad: (List<Odds>) -> Unit, onValueChanged: (List<Odds>) -> Unit, onFailure: (Throwable) -> Unit): CallbackHandler
            = trackAllTodayOdds(sportType, CallbackUtils.wrapInCallback(onInitialLoad, onValueChanged, onFailure))
    fun trackLiveOdds(eventId: Long, onInitialLoad: (List<Odds>) -> Unit, onValueChanged: (List<Odds>) -> Unit, onFailure: (Throwable) -> Unit): CallbackHandler
            = trackLiveOdds(eventId, CallbackUtils.wrapInCallback(onInitialLoad, onValueChanged, onFailure))
    fun trackOdds(eventId: Long, onInitialLoad: (List<Odds>) -> Unit, onValueChanged: (List<Odds>) -> Unit, onFailure: (Throwable) -> Unit): CallbackHandler
            = trackOdds(eventId, CallbackUtils.wrapInCallback(onInitialLoad, onValueChanged, onFailure))
    fun trackOddsComparison(matchId: Long, onInitialLoad: (OddsComparison) -> Unit, onValueChanged: (OddsComparison) -> Unit, onFailure: (Throwable) -> Unit): CallbackHandler
            = trackOddsComparison(matchId, CallbackUtils.wrapInCallback(onInitialLoad, onValueChanged, onFailure))
    fun trackPreMatchOdds(eventId: Long, onInitialLoad: (List<Odds>) -> Unit, onValueChanged: (List<Odds>) -> Unit, onFailure: (Throwable) -> Unit): CallbackHandler
            = trackPreMatchOdds(eventId, CallbackUtils.wrapInCallback(onInitialLoad, onValueChanged, onFailure))
    // Kotlin-Coroutines wrappers
    /**
     * Returns all available odds of all tournaments for today for the given sport type (null for
     * mix)
     */
    public suspend fun getAllTodayOdds(sportType: SportType?): List<Odds> {
        // Each suspend overload bridges its Callback overload with suspendCoroutine: the coroutine
        // resumes with the result on onSuccess, or throws the received Throwable on onFailure. The
        // CallbackHandler returned by the inner call is not kept, and suspendCoroutine does not
        // react to cancellation of the calling coroutine.
        return suspendCoroutine<List<Odds>> { continuation ->
            getAllTodayOdds(sportType, object : Callback<List<Odds>> {
                // A second resume on the same continuation throws IllegalStateException, so this
                // bridge depends on the callback firing at most once.
                override fun onSuccess(result: List<Odds>) {
                    continuation.resume(result)
                }
                // The Throwable is rethrown from the suspend call as it is, without wrapping.
                override fun onFailure(t: Throwable) {
                    continuation.resumeWithException(t)
                }
            })
        }
    }
    /**
     * Fetches all information about bookmaker odds of an event from the server.
     */
    public suspend fun getLiveOdds(eventId: Long): List<Odds> {
        // Same bridge as the suspend getAllTodayOdds, over getLiveOdds.
        return suspendCoroutine<List<Odds>> { continuation ->
            getLiveOdds(eventId, object : Callback<List<Odds>> {
                override fun onSuccess(result: List<Odds>) {
                    continuation.resume(result)
                }
                override fun onFailure(t: Throwable) {
                    continuation.resumeWithException(t)
                }
            })
        }
    }
    /**
     * Returns the event-ids for which any live odds subscriptions are active
     */
    public suspend fun getLiveOddsSubscriptions(): Set<Long> {
        // Same bridge, resuming with the set of event ids.
        return suspendCoroutine<Set<Long>> { continuation ->
            getLiveOddsSubscriptions(object : Callback<Set<Long>> {
                override fun onSuccess(result: Set<Long>) {
                    continuation.resume(result)
                }
                override fun onFailure(t: Throwable) {
                    continuation.resumeWithException(t)
                }
            })
        }
    }
    /**
     * Fetches all information about bookmaker odds of an event from the server.
     */
    public suspend fun getOdds(eventId: Long): List<Odds> {
        // Same bridge over getOdds.
        return suspendCoroutine<List<Odds>> { continuation ->
            getOdds(eventId, object : Callback<List<Odds>> {
                override fun onSuccess(result: List<Odds>) {
                    continuation.resume(result)
                }
                override fun onFailure(t: Throwable) {
                    continuation.resumeWithException(t)
                }
            })
        }
    }
    /**
     * Fetches the odds-comparison for a match.
     */
    public suspend fun getOddsComparison(matchId: Long): OddsComparison {
        // Same bridge, resuming with one OddsComparison.
        return suspendCoroutine<OddsComparison> { continuation ->
            getOddsComparison(matchId, object : Callback<OddsComparison> {
                override fun onSuccess(result: OddsComparison) {
                    continuation.resume(result)
                }
                override fun onFailure(t: Throwable) {
                    continuation.resumeWithException(t)
                }
            })
        }
    }
    /**
     * Fetches all pre-match information about bookmaker odds of an event from the server.
     */
    public suspend fun getPreMatchOdds(eventId: Long): List<Odds> {
        // Same bridge over getPreMatchOdds, so it uses that method's getDataSource call without a
        // type argument.
        return suspendCoroutine<List<Odds>> { continuation ->
            getPreMatchOdds(eventId, object : Callback<List<Odds>> {
                override fun onSuccess(result: List<Odds>) {
                    continuation.resume(result)
                }
                override fun onFailure(t: Throwable) {
                    continuation.resumeWithException(t)
                }
            })
        }
    }
    /**
     * Returns all odds of all events associated with the tournament-season.
     */
    public suspend fun getSeasonOdds(seasonId: Long): List<Odds> {
        // Same bridge over getSeasonOdds.
        return suspendCoroutine<List<Odds>> { continuation ->
            getSeasonOdds(seasonId, object : Callback<List<Odds>> {
                override fun onSuccess(result: List<Odds>) {
                    continuation.resume(result)
                }
                override fun onFailure(t: Throwable) {
                    continuation.resumeWithException(t)
                }
            })
        }
    }
}
