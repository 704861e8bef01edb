/*
 * Serializes moments preparations. It suspends until a completion signal arrives on the shared
 * channel, then clears the shared prepared flag and runs internalPrepareMoments with the given
 * arguments, returning its result unchanged.
 */
package com.ixsafen.blazesdk.features.moments.container

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle

internal suspend fun prepareMomentsOnPreparationReady(
    containerId: String,
    dataSource: BlazeDataSourceType,
    cachePolicyLevel: BlazeCachingLevel,
    shouldOrderMomentsByReadStatus: Boolean,
    bypassCache: Boolean,
    playerStyle: BlazeMomentsPlayerStyle?,
): BlazeResult<*> {
    // Wait until the running preparation has finished before starting a new one
    BlazeMomentsPlayerContainer.preparationCompletionChannel.receive()
    // The flag is cleared only after the wait, and this function never sets it back to true. Each
    // call consumes one signal, so a second waiter stays suspended until another signal is sent.
    BlazeMomentsPlayerContainer.areMomentsCurrentlyPrepared.set(false)
    return BlazeMomentsPlayerContainer.internalPrepareMoments(
        containerId = containerId,
        dataSource = dataSource,
        cachePolicyLevel = cachePolicyLevel,
        shouldOrderMomentsByReadStatus = shouldOrderMomentsByReadStatus,
        bypassCache = bypassCache,
        playerStyle = playerStyle,
    )
}
