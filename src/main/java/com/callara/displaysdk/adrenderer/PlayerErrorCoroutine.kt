/*
 * Sends a playback error to the renderer's event channel; if sending throws, a general linear VAST
 * error is reported for the ad instead.
 */
package com.callara.displaysdk.adrenderer

import androidx.media3.common.PlaybackException
import com.callara.displaysdk.coresdkdisplay.vast.VastElement.VastError

internal class PlayerErrorCoroutine(val renderer: SASNativeVideoAdRenderer, val error: PlaybackException) {

    suspend operator fun invoke() {

        // If sending to the channel fails, the error is reported directly.

        try {
            renderer.eventChannel.send(error)

        } catch (e: Exception) {
            // Without a media URL nothing is reported, so the error is dropped.
            renderer.vastElement.mediaUrl?.let {
                renderer.vastEventReporter.report(
                    VastError.VAST_LINEAR_ERROR_GENERAL,
                    renderer.vastElement.adId,
                    it
                )
            }
        }
    }
}
