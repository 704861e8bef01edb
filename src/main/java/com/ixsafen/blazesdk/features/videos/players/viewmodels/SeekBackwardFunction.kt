/*
 * Seeks the view model's player backward by an offset; it does nothing without a video manager,
 * and errors go to the global catcher.
 */
package com.ixsafen.blazesdk.features.videos.players.viewmodels

import com.ixsafen.blazesdk.shared.BlazeSDK

// Function reference to seekBackwardBy of the view model
class SeekBackwardFunction(
    private val viewModel: VideoPlayerViewModel,
) : (Long) -> Unit {
    override operator fun invoke(offsetMs: Long) {
        try {
            viewModel.videoManager?.apply {
                // The position never goes below zero: at 3000 ms with a 5000 ms offset it seeks to
                // 0, not -2000.
                val newPosition = (player.currentPosition - offsetMs).coerceAtLeast(0L)
                seekTo(newPosition)
            }
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        }
    }
}
