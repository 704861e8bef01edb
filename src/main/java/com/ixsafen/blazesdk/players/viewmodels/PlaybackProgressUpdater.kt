/*
 * Drives a timed progress clock for image content. It advances a shared position reference in
 * fixed ticks, publishes (position, duration) pairs to the progress holder, and sends a final
 * pair. Unless accessibility is enabled, it then posts a request to navigate to the next item.
 */
package com.ixsafen.blazesdk.players.viewmodels

import com.ixsafen.blazesdk.accessibility.AccessibilityUtils
import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlin.jvm.internal.Ref
import kotlin.math.roundToLong
import kotlinx.coroutines.delay

internal class PlaybackProgressUpdater(
    private val playable: Playable.ContentData.ImageContent,
    private val currentPosition: Ref.LongRef,
    private val vm: PlayerViewModel,
) {
    suspend fun run() {
        // The duration is rounded once for the emitted pairs, while the loop bound uses the
        // unrounded durationMs.
        val duration = playable.durationMs.roundToLong()
        // The loop resumes from whatever position the shared reference already holds. Because the
        // check uses <=, it overshoots by up to one tick: from 0 with durationMs 5000, the last
        // pass starts at 5000 and emits (5010, 5000).
        while (currentPosition.element <= playable.durationMs) {
            // With a 10 ms tick, a durationMs of 5000 takes about 500 ticks before the loop
            // exits.
            delay(TIMESTAMP_EVENT_EMIT_INTERVAL_MS)

            currentPosition.element += TIMESTAMP_EVENT_EMIT_INTERVAL_MS

            val value = currentPosition.element to duration
            // The holder's value changes only when tryEmit succeeds, so a rejected emit leaves the
            // last accepted pair in place.
            if (vm.progressHolder.flow.tryEmit(value)) {
                vm.progressHolder.value = value
            }
        }

        // Both members of the final pair come from the view model's current position, so position
        // and total are equal in the last update.
        val finalValue = vm.currentPosition() to vm.currentPosition()
        if (vm.progressHolder.flow.tryEmit(finalValue)) {
            vm.progressHolder.value = finalValue
        }

        // Move on automatically unless accessibility services are active
        val application = BlazeSDK.application
        if (application == null || !AccessibilityUtils.isAccessibilityEnabled(application)) {
            // postValue can be called from any thread and delivers the value on the main thread.
            vm.stateLiveData.postValue(PlayableNavigation.NEXT)
        }
    }

    companion object {
        private const val TIMESTAMP_EVENT_EMIT_INTERVAL_MS = 10L
    }
}
