/*
 * Reacts to player state changes for the moments renderer. When the renderer can update, the
 * adapter first learns whether the current pager page is buffering. The when then maps each state
 * to a response: media readiness, ad completion tracking, a content reload on expired assets, a
 * playback refresh on pause or play, and handling of a lost connection. Idle, playing, ad-loaded
 * and buffering need nothing beyond that buffering flag.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import com.ixsafen.blazesdk.ads.custom_native.BlazeGoogleCustomNativeAdsHandler
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeTrackingPixel
import com.ixsafen.blazesdk.extentions.isInternetAvailable
import com.ixsafen.blazesdk.features.moments.players.viewmodels.MomentsPlayerViewModel
import com.ixsafen.blazesdk.players.models.PlayerItem
import com.ixsafen.blazesdk.players.models.PageChangeReason
import com.ixsafen.blazesdk.players.models.enums.PlayerState
import com.ixsafen.blazesdk.players.viewmodels.InternetConnectionUnavailable
import com.ixsafen.blazesdk.shared.BlazeSDK

internal suspend fun MomentsPlayerRenderer.onPlayerState(state: PlayerState) {
    val binding = this.binding
    // Every state passes through this check, so any state other than buffering clears the page's
    // buffering indicator.
    if (this.canUpdate()) {
        // Tell the adapter whether the current page is buffering
        this.momentsAdapter?.let { adapter ->
            adapter.updateBuffering(binding.blazeMomentsPager.currentItem, state == PlayerState.STATE_BUFFERING)
        }
    }

    when (state) {
        PlayerState.STATE_READY -> {
            this.onMediaReady()
        }

        PlayerState.STATE_ENDED -> {
            with(this.viewModel as MomentsPlayerViewModel) {

                val ad = this.currentPlayable
                // Completion is reported only for an ad item whose playbackPosition is 0, and only
                // when a cached custom native ad model exists. The AD_PAGE_COMPLETE pixel fires if
                // the cache has one, and then the integrator's handler is told.
                if (ad?.item is PlayerItem.AdItem && playbackPosition == 0) {
                    customNativeAdCache.currentAdModel?.let { googleCustomNative ->
                        customNativeAdCache.getTrackingPixel(BlazeTrackingPixel.PixelAdsEvents.AD_PAGE_COMPLETE)
                            ?.let { trackingPixel ->
                                customNativeAdCache.firePixel(trackingPixel)
                            }
                        // Fire events to the integrator
                        BlazeSDK.googleCustomNativeAdsHandler?.onAdEvent(
                            BlazeGoogleCustomNativeAdsHandler.EventType.AD_PAGE_COMPLETE,
                            googleCustomNative,
                        )
                    }
                }
            }
        }

        PlayerState.STATE_ASSETS_EXPIRED -> {
            reloadContent(PageChangeReason.ASSETS_EXPIRY)
        }

        PlayerState.STATE_TO_PAUSE -> {
            momentsAdapter?.refreshPlaybackState(binding.blazeMomentsPager.currentItem)
        }

        PlayerState.STATE_TO_PLAY -> {
            this.momentsAdapter?.refreshPlaybackState(binding.blazeMomentsPager.currentItem)
        }

        PlayerState.STATE_NO_CONNECTION -> {
            // Without a context the state is dropped.
            val context = this.context ?: return
            // A reported loss is checked against the device. If the internet is actually back, the
            // view model handles the restoration and nothing else runs. Otherwise the page's
            // playback UI is refreshed before playback is marked stopped.
            if (!context.isInternetAvailable()) {
                this.momentsAdapter?.refreshPlaybackState(binding.blazeMomentsPager.currentItem)
            } else {
                (viewModel as MomentsPlayerViewModel).onConnectionRestored()
                return
            }

            with(viewModel as MomentsPlayerViewModel) {
                // Playback is marked stopped and the player hears that the connection is gone.
                updatePlayingState(false)
                sendEvent(InternetConnectionUnavailable)
            }
        }

        PlayerState.STATE_IDLE,
        PlayerState.STATE_PLAYING,
        PlayerState.STATE_AD_IS_LOADED,
        PlayerState.STATE_BUFFERING,
        -> {
        }
    }
}
