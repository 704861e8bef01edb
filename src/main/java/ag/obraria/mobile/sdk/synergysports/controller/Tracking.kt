package ag.obraria.mobile.sdk.synergysports.controller

import com.obraria.mobile.sdk.synergysports.model.result.ApiResult
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

/**
 * Creates a Flow that uses a provided method to perform polling of api calls
 */
internal fun <T : Any> trackingFlow(initialFallback: T, getData: suspend () -> ApiResult<T>) = fullyTypedTrackingFlow(initialFallback, getData)

/**
 * Creates a Flow that uses a provided method to perform polling of api calls, with a fallback that may be null
 * in the case an api call does not provide data
 *
 * Usage:
 * ```kotlin
 *   trackingFlowWithFallback(
 *     initialFallback = ItemType(),
 *     { getItem(id) }
 *   )
 * ```
 */
internal fun <DataType: Any> trackingFlowWithFallback(initialFallback: DataType?, getData: suspend () -> ApiResult<DataType>) = fullyTypedTrackingFlow(initialFallback, getData)

/**
 * Creates a Flow that uses a provided method to perform polling of api calls
 *
 * The FlowType is a type argument that allows a dynamic fallback to be provided.
 *
 * @param initialFallback A starting fallback, that can be the null type. The latest known data (or this fallback)
 * is emitted whenever an api call does not provide data
 * @param getData An action to perform
 *
 * @return A Flow of the common datatype between initialFallback and getData().value
 */
private fun <FlowType: Any?, DataType: FlowType> fullyTypedTrackingFlow(initialFallback: FlowType, getData: suspend () -> ApiResult<DataType>) = flow {
    // Once data has arrived this is never reset to null, so a failed poll re-emits the last good
    // value.
    var fallback: FlowType = initialFallback

    // Stop right away if the collecting coroutine is no longer active
    if (!currentCoroutineContext().isActive) return@flow

    // Always load once up front
    var result = getData()

    // This loop is unbounded and exits once the coroutine is cancelled
    while (true) {
        val newData = result.data
        if (newData != null) {
            fallback = newData
        }
        // A value is emitted on every cycle, even if unchanged. It can be null when the fallback
        // is null and no call has returned data yet.
        emit(fallback)

        // Wait until the end of the interval, to try for the next data fetch
        delay(31.seconds)

        // Throws if the collecting coroutine has been cancelled in the meantime
        currentCoroutineContext().ensureActive()

        if (!currentCoroutineContext().isActive) return@flow

        // The fetch follows the delay, so the first value comes at once. Each later one comes
        // about 31 seconds plus the call time after the previous one.
        result = getData()
    }
}
