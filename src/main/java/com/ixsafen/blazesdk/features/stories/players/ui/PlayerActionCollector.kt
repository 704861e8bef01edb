/*
 * Reacts to one player state in the stories fragment. It first shows or hides the current page's
 * buffering indicator, then handles the state itself: expired assets or an ended page move
 * playback on, a lost connection either retries or hides the player, and other listed states do
 * nothing.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import com.ixsafen.blazesdk.accessibility.isAccessibilityServiceEnabled
import com.ixsafen.blazesdk.ads.custom_native.BlazeGoogleCustomNativeAdsHandler
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeTrackingPixel
import com.ixsafen.blazesdk.extentions.isInternetAvailable
import com.ixsafen.blazesdk.players.models.PageChangeReason
import com.ixsafen.blazesdk.players.models.PlayerItem
import com.ixsafen.blazesdk.players.models.enums.PlayerState
import com.ixsafen.blazesdk.players.viewmodels.InternetConnectionUnavailable
import com.ixsafen.blazesdk.players.viewmodels.PlayableNavigation
import com.ixsafen.blazesdk.shared.BlazeSDK

internal suspend fun StoriesPlayerFragment.collectPlayerAction(action: PlayerState) {
    val binding = this.binding

    // When canHandlePlayerState is false, the method returns at once and nothing is updated, not
    // even the spinner.
    if (!canHandlePlayerState()) return
    pagerController?.let {
        // The spinner is visible only for STATE_BUFFERING, so any later state hides it again.
        it.setProgressBarVisible(binding.blazeStoriesViewPager.currentItem, action == PlayerState.STATE_BUFFERING)
    }

    when (action) {
        PlayerState.STATE_BUFFERING,
        PlayerState.STATE_READY,
        PlayerState.STATE_IDLE,
        PlayerState.STATE_PLAYING -> Unit

        PlayerState.STATE_ASSETS_EXPIRED -> {
            changePage(PageChangeReason.ASSETS_EXPIRY)
        }

        PlayerState.STATE_ENDED -> {
            // retrieve current page item
            val currentPageItem = viewModel.currentPlayable

            // Ad completion is tracked and reported only when the current playable is an ad and
            // currentAdModel is set. This happens before any navigation.
            if (currentPageItem?.item is PlayerItem.AdItem) {
                viewModel.customNativeAdsManager.run {

                    // reference ad item
                    currentAdModel?.let { adModel ->

                        // track ad page complete
                        getTrackingPixel(BlazeTrackingPixel.PixelAdsEvents.AD_PAGE_COMPLETE)?.let(::firePixel)

                        // notify the host app
                        BlazeSDK.googleCustomNativeAdsHandler?.onAdEvent(
                            BlazeGoogleCustomNativeAdsHandler.EventType.AD_PAGE_COMPLETE,
                            adModel,
                        )
                    }
                }
            }

            val application = BlazeSDK.application

            // With an accessibility service on, the user moves to the next page himself
            if (application?.isAccessibilityServiceEnabled() == true) return

            // Playback advances automatically only when no accessibility service is on.
            viewModel.onPlayableNavigation(
                PlayableNavigation.NEXT
            )
        }

        PlayerState.STATE_NO_CONNECTION -> {
            // Nothing happens if the fragment has no context.
            context?.let {
                // If the connection is back by the time this state arrives, loading is retried
                // instead of showing the offline state.
                if (it.isInternetAvailable()) {
                    viewModel.retryLoading()
                } else {
                    pagerController?.let { pagerController -> pagerController.hidePlayerView(binding.blazeStoriesViewPager.currentItem) }
                    // getAndSet posts the flag's previous value and clears it in one step, so a
                    // pending resume is reported once.
                    viewModel.resumePlaybackEvent.postValue(viewModel.shouldResumePlayback.getAndSet(false))
                    viewModel.sendEvent(InternetConnectionUnavailable)
                }
            }
        }

        // VIDEO_END and the remaining state
        else -> {
            pagerController?.hidePlayerView(binding.blazeStoriesViewPager.currentItem)
        }
    }
}
