package com.callara.displaysdk.adrenderer

import com.callara.displaysdk.coresdkdisplay.util.CoreUtils
import com.callara.displaysdk.util.deferredtask.DeferredTask

/**
 * Mute/Unmute the player.
 *
 * @param muted True if the sound should be muted.
 * @param reportEvents Report mute/unmute events and start up the timers.
 */
internal class SetMutedCoroutine(private val muted: Boolean, private val renderer: SASNativeVideoAdRenderer,
                                 private val reportEvents: Boolean) {

    suspend operator fun invoke() {

        // Volume becomes exactly 0 or 1; any earlier partial level is lost.
        val event = if (muted) {
            renderer.exoPlayer.volume = 0f
            CoreUtils.VastEventType.MUTE

        } else {
            renderer.exoPlayer.volume = 1f
            CoreUtils.VastEventType.UNMUTE
        }

        renderer.muteButtonController?.setMuted(muted)
        // Captured now, so the deferred timer uses the position at this change, not when it runs.
        val currentTime = renderer.exoPlayer.currentPosition

        if (reportEvents) {
            // Open measurement gets the volume just set, 0 or 1.
            renderer.openMeasurementManager.getMediaEvents(renderer.videoLayersController.videoContainer)
                ?.setVolume(renderer.exoPlayer.volume)

            // Enqueue a task that starts the timer for the mute/unmute event.
            renderer.deferredTaskQueue.enqueue(DeferredTask {
                // False without a lifecycle controller, true once the timer is started.
                renderer.adLifecycleController?.let { timer ->
                    timer.startTimer(event, currentTime)
                    true
                } ?: false
            })
        }
    }
}
