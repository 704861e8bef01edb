package ag.obraria.sdk.cache

import obraria.sdk.SRSDK
import ag.obraria.sdk.loadable.CallbackHandler
import ag.obraria.sdk.loadable.CallbackUtils
import ag.obraria.sdk.loadable.ValueChangeCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay

class TrackingHelper<T> {

    private var aggregateObject: T? = null

    //Loads once, then polls loaderCall every periodInterval and reports the detected changes to the callback.
    fun startTracking(callback: ValueChangeCallback<T>, supervisorJob: Job = SupervisorJob(), periodInterval: Long = SRSDK.defaultTrackingDelay, loaderCall: suspend () -> T?, diffFunction: (valueA: T?, valueB: T?) -> T?, aggregateFunction: (valueA: T?, valueB: T?) -> T?): CallbackHandler {
        return CallbackUtils.wrapInCallbackHandler(callback, supervisorJob) { valueChangeCallback, job ->
            try {
                val firstResult = loaderCall()
                valueChangeCallback.onInitialLoad(firstResult as T)
                aggregateObject = firstResult
            } catch (e: Throwable) {
                valueChangeCallback.onFailure(e)
            }
            //loop while the Job is active. The loop starts after the previous sync call finishes and there is no possibility for two simultaneous calls
            while (true) {
                //wait before refresh
                delay(periodInterval)
                //run the same call as the previous initial fetch
                val loadChanges = try {
                    loaderCall()
                } catch (e: Throwable) {
                    // A failed poll is reported but does not end the loop.
                    valueChangeCallback.onFailure(e)
                    null
                }
                // With no aggregate yet, the whole load is the diff; a null or failed load
                // reports nothing; otherwise diffFunction decides, and its null
                // means no change.
                val diff = aggregateObject?.let { agg -> loadChanges?.let { diffFunction(agg, it) } } ?: if (aggregateObject == null) loadChanges else null
                // aggregateFunction merges the diff into the aggregate, keeping the old one if it
                // returns null; with no aggregate yet, the diff becomes it.
                aggregateObject = aggregateObject?.let { agg -> diff?.let { aggregateFunction(agg, it) } ?: aggregateObject } ?: diff
                diff?.let { valueChangeCallback.onValueChanged(it) }
            }
        }
    }

    //Loads once, then polls loaderCall every periodInterval and reports the detected changes to the callback.
    fun startTracking(callback: ValueChangeCallback<T>, supervisorJob: Job = SupervisorJob(), periodInterval: Long = SRSDK.defaultTrackingDelay, loaderCall: suspend () -> T?, diffFunction: (valueA: T?, valueB: T?) -> T?): CallbackHandler {
        return CallbackUtils.wrapInCallbackHandler(callback, supervisorJob) { valueChangeCallback, job ->
            try {
                val firstResult = loaderCall()
                valueChangeCallback.onInitialLoad(firstResult as T)
                aggregateObject = firstResult
            } catch (e: Throwable) {
                valueChangeCallback.onFailure(e)
            }
            //loop while the Job is active. The loop starts after the previous sync call finishes and there is no possibility for two simultaneous calls
            while (true) {
                //wait before refresh
                delay(periodInterval)
                //run the same call as the previous initial fetch
                val loadChanges = try {
                    loaderCall()
                } catch (e: Throwable) {
                    valueChangeCallback.onFailure(e)
                    null
                }
                // aggregateObject is only set by the initial load and below, so if that load fails
                // or returns null, no change is ever reported.
                if (aggregateObject != null && loadChanges != null)
                    diffFunction(aggregateObject, loadChanges)?.also {
                        valueChangeCallback.onValueChanged(it)
                        // The baseline becomes the full load, not the diff, and only when a change
                        // was reported.
                        aggregateObject = loadChanges
                    }
            }
        }
    }
}
