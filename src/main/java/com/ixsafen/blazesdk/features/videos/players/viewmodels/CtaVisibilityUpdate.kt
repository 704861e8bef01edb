/*
 * Applies a force-hide overlay action to the overlay state: the overlay is hidden, the CTA and
 * seekbar follow the action's flags, and swipe-up shows once playback has reached its end.
 */
package com.ixsafen.blazesdk.features.videos.players.viewmodels

import kotlinx.coroutines.flow.update

internal class CtaVisibilityUpdate(
    private val viewModel: VideoPlayerViewModel,
    private val action: VideoPlayerViewModel.OverlayAction.ForceHideOverlay
) {
    suspend operator fun invoke() {
        // The CTA state is set on the view model inside the same update, so it follows the same
        // shouldShowCta flag as isCtaVisible.
        viewModel.mutableOverlayState.update { currentState ->
            viewModel.setCtaState(
                if (action.shouldShowCta) {
                    CtaState.CTA_VISIBLE
                } else {
                    CtaState.CTA_DISMISSED
                }
            )

            currentState.copy(
                isOverlayVisible = false,
                isCtaVisible = action.shouldShowCta,
                seekbarVisible = action.shouldShowSeekbar,
                showSwipeUp = viewModel.isEndOfPlaybackReached()
            )
        }
        // The dismissal is scheduled only after the state update, for whichever playable is
        // current at that point.
        viewModel.dismissCtaAfterDelay(viewModel.currentPlayable())
    }
}
