package com.ixsafen.blazesdk.features.videos.players.viewmodels

// Waits for the seek threshold, then hides the overlay if it is shown or shows it otherwise
class AutoHideControlsContinuation(
    private val viewModel: VideoPlayerViewModel,
) {
    var label = 0

    suspend operator fun invoke() {
        // The overlay state is read only after the seek-threshold wait, not when invoked.
        kotlinx.coroutines.delay(viewModel.seekThresholdMs)
        val action = if (viewModel.mutableOverlayState.value.shouldShowOverlay) {
            // Hiding keeps the CTA visible but drops the seekbar.
            VideoPlayerViewModel.OverlayAction.ForceHideOverlay(shouldShowCta = true, shouldShowSeekbar = false)
        } else {
            VideoPlayerViewModel.OverlayAction.ShowOverlay(shouldLogAction = true)
        }
        viewModel.postOverlayAction(action)
    }
}
