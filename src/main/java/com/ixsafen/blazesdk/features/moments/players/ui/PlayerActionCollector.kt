package com.ixsafen.blazesdk.features.moments.players.ui

import android.view.View
import android.view.WindowManager
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.extentions.observe
import com.ixsafen.blazesdk.extentions.setFullScreenMode
import com.ixsafen.blazesdk.features.moments.players.viewmodels.MomentsPlayerViewModel
import com.ixsafen.blazesdk.players.viewmodels.BufferingState
import com.ixsafen.blazesdk.players.viewmodels.IdleState
import com.ixsafen.blazesdk.players.viewmodels.PlayerAction
import com.ixsafen.blazesdk.players.viewmodels.ReadyState
import com.ixsafen.blazesdk.shared.BlazeSDK

internal suspend fun MomentsPlayerRenderer.onPlayerAction(it: PlayerAction) {
    val binding = this.binding
    when (it) {
        // Buffering needs no action here; the adapter's buffering flag is set in onPlayerState.
        BufferingState -> {
        }

        IdleState -> {
            onIdleState()
        }

        ReadyState -> {
            onReadyState()
            // Readiness hides the first-time slide.
            binding.blazeMomentsFirstTimeSlide.visibility = View.GONE
            // An embedded player reports readiness through the callback; a standalone one switches
            // the activity to full screen instead.
            if (this.config.isEmbedded) {
                this.onPlayerReady?.invoke()
            }
            if (!this.config.isEmbedded) {
                setFullScreenMode(this.activity, true)
            }

            this.config.playerStyle?.let {
                binding.blazeMomentsContainer.setBackgroundColor(it.backgroundColor)
            }

            this.setPlayerType(BlazePlayerType.MOMENTS)

            // The screen stays on for as long as this window keeps the flag.
            this.activity.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

            // A failure to attach the factory is reported, and setupPlayer still runs after it.
            try {
                with(viewModel as MomentsPlayerViewModel) {
                    // attach factory (video manager) to the view model
                    playerFactory = this@onPlayerAction.videoManagerFactory
                }
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(e, null)
            }
            setupPlayer()

            try {
                // If any launch or observe call below throws, the calls after it are skipped and
                // the error goes to the global catcher.
                launchSafely { collectMoments() }
                launchSafely { collectCurrentMoment() }
                launchSafely { collectWatchTime() }
                // Collects playback progress while the player is at least started
                launchSafely { repeatWhileStarted() }
                launchSafely { collectPlayerStates() }
                launchSafely { collectAds() }
                // Each observer is tied to the lifecycle owner and registered in cancellables.
                with(this.viewModel as MomentsPlayerViewModel) {
                    isPlayingLiveData.observe(
                        this@onPlayerAction.lifecycleOwner,
                        this@onPlayerAction.cancellables,
                        this@onPlayerAction.onIsPlayingChanged,
                    )
                    playerEvents.observe(
                        this@onPlayerAction.lifecycleOwner,
                        this@onPlayerAction.cancellables,
                        this@onPlayerAction.onPlayerEvent,
                    )
                    playerUiState.observe(
                        this@onPlayerAction.lifecycleOwner,
                        this@onPlayerAction.cancellables,
                        this@onPlayerAction.onPlayerUiState,
                    )
                    interactionEvents.observe(
                        this@onPlayerAction.lifecycleOwner,
                        this@onPlayerAction.cancellables,
                        this@onPlayerAction.onInteractionEvent,
                    )
                    adEvents.observe(
                        this@onPlayerAction.lifecycleOwner,
                        this@onPlayerAction.cancellables,
                        this@onPlayerAction.onAdEvent,
                    )
                }
                launchSafely { collectPlayerEvents() }
                // A throw from these two launches is reported here, so it never reaches the outer
                // catch.
                try {
                    launchSafely { collectPageChanges() }
                    launchSafely { collectUiUpdates() }
                } catch (e: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(e, null)
                }
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(e, null)
            }

            // Read from config before entering the view model scope so the IO blocks capture a
            // fixed value.
            val momentsAdsConfigType = this.config.adsConfigType

            with(viewModel as MomentsPlayerViewModel) {
                // With a custom moments list and a current playable, that item is prepared
                // directly and may seek to its saved position; nothing is loaded.
                if (_customMomentsListFlow != null && getCurrentPlayable() != null) {
                    basePrepareMediaFor(
                        getCurrentPlayable(),
                        allowSeekPosition = true,
                        isPrepareMediaRequest = true,
                    )
                } else {
                    try {
                        // Playlist mode loads by hash and start moment id; both are captured
                        // before the IO block starts.
                        if (isPlaylistMode) {
                            val hash = playlistHash
                            val items = getStartMomentId()
                            safeViewModelScopeIO {
                                loadMomentsAndUpdate(
                                    hash = hash,
                                    items = items,
                                    momentsAdsConfigType = momentsAdsConfigType,
                                )
                            }
                        } else {
                            // Outside playlist mode only the current index is recomputed.
                            safeViewModelScopeIO {
                                updateCurrentIndex(
                                    momentsAdsConfigType = momentsAdsConfigType,
                                )
                            }
                        }
                    } catch (e: Throwable) {
                        BlazeSDK.globalThrowableCatcher.invoke(e, null)
                    }
                }
            }
        }
    }
}
