package com.ixsafen.blazesdk.shared

import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.UniversalLinkFailure

/**
 * Coroutine implementation for result delivery dispatch.
 *
 * Builds a universal link failure and hands its error to the callback.
 */
internal suspend fun resultDeliveryCoroutine(callback: (BlazeResult.Error) -> Unit) {
    val event = UniversalLinkFailure()
    // The callback runs in the caller's coroutine context, with no dispatcher switch.
    callback(event.toBlazeError())
}
