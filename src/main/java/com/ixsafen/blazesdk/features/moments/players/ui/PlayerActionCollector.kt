/*
 * Handles player actions for the moments renderer: buffering is ignored, idle goes to onIdleState,
 * and ready runs the full setup. On ready it hides the first-time slide, either tells the host or
 * enters full-screen, applies the style background, keeps the screen on and attaches the player.
 * It then starts the collectors and observers that feed moments, progress, events and UI state
 * back into the renderer. Last, it either prepares the current playable or starts loading moments.
 * Failures in setup, collection and loading go to BlazeSDK.globalThrowableCatcher instead of
 * propagating.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import android.view.View
import android.view.WindowManager
import com.ixsafen.blazesdk.extentions.observe
import com.ixsafen.blazesdk.extentions.setFullScreenMode
import com.ixsafen.blazesdk.base_classes.safeViewModelScopeIO
import com.ixsafen.blazesdk.features.moments.players.viewmodels.MomentsPlayerViewModel
import com.ixsafen.blazesdk.features.moments.players.viewmodels.loadMomentsAndUpdate
import com.ixsafen.blazesdk.players.viewmodels.BufferingState
import com.ixsafen.blazesdk.players.viewmodels.IdleState
import com.ixsafen.blazesdk.players.viewmodels.PlayerAction
import com.ixsafen.blazesdk.players.viewmodels.ReadyState
import com.ixsafen.blazesdk.shared.BlazeSDK

/**
 * Each ReadyState that arrives runs the whole sequence below again, including launching collectors
 * and registering observers.
 */
internal suspend fun MomentsPlayerRenderer.onPlayerAction(action: PlayerAction) {
    val binding = this.binding
    when (action) {
        BufferingState -> {
        }

        IdleState -> {
            onIdleState()
        }

        ReadyState -> {
            onReadyState()
            binding.blazeMomentsFirstTimeSlide.visibility = View.GONE
            // An embedded player reports readiness to its host through onPlayerReady, if one is
            // set. A standalone player instead switches the activity into full-screen.
            if (this.args.isEmbeddedInContainer) {
                this.onPlayerReady?.invoke()
            }
            if (!this.args.isEmbeddedInContainer) {
                setFullScreenMode(this.activity, true)
            }

            this.args.playerStyle?.let {
                binding.blazeMomentsContainer.setBackgroundColor(it.backgroundColor)
            }

            // The keep-screen-on flag goes on the activity window and is skipped when the window
            // is null.
            this.activity.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

            // A failure to set the player up is reported.
            try {
                with(viewModel as MomentsPlayerViewModel) {
                    // attach the view model's video manager to the player view
                    this@onPlayerAction.setupPlayer()
                }
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(e, null)
            }

            // Any exception thrown while launching or registering skips the remaining steps of
            // this block. It does not skip the media load further down.
            try {
                launchSafely { collectMoments() }
                launchSafely { collectCurrentMoment() }
                // Collects playback progress while the player is at least started
                launchSafely { repeatWhileStarted() }
                launchSafely { collectPlayerStates() }
                // Each observer is bound to lifecycleOwner and tracked in cancellables, and
                // forwards its values to the renderer callback of the same kind.
                with(this.viewModel as MomentsPlayerViewModel) {
                    isPlayingLiveData.observe(
                        this@onPlayerAction.lifecycleOwner,
                        this@onPlayerAction.cancellables,
                        this@onPlayerAction.onIsPlayingChanged,
                    )
                    eventsFlow.observe(
                        this@onPlayerAction.lifecycleOwner,
                        this@onPlayerAction.cancellables,
                        this@onPlayerAction.onPlayerEvent,
                    )
                    playerContainerStateFlow.observe(
                        this@onPlayerAction.lifecycleOwner,
                        this@onPlayerAction.cancellables,
                        this@onPlayerAction.onPlayerUiState,
                    )
                    interactionFlow.observe(
                        this@onPlayerAction.lifecycleOwner,
                        this@onPlayerAction.cancellables,
                        this@onPlayerAction.onInteractionEvent,
                    )
                }
                launchSafely { collectPlayerEvents() }
                // The page and UI collectors have their own try. A failure here is reported
                // without aborting the enclosing block.
                try {
                    launchSafely { collectPageChanges() }
                    launchSafely { collectUiUpdates() }
                } catch (e: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(e, null)
                }
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(e, null)
            }

            // This is read outside the view model scope so that it can be passed into the
            // single-moment load.
            val momentsAdsConfigType = this.args.momentsAdsConfigType

            with(viewModel as MomentsPlayerViewModel) {
                // Moments that are already loaded are reused: the current playable is prepared
                // from currentPosition() instead of fetching again.
                if (playables.isNotEmpty() && currentPlayable != null) {
                    // If currentPlayable reads null at this point, the elvis return leaves only
                    // the with block.
                    basePrepareMediaFor(
                        currentPlayable ?: return@with,
                        startPositionMs = currentPosition(),
                    )
                } else {
                    try {
                        // A single-moment player loads by args.momentId, using playerId as the
                        // session and the ads config. Otherwise the entry moments are loaded from
                        // args. Both loads run through safeViewModelScopeIO.
                        if (this@onPlayerAction.args.isSingleMoment) {
                            val hash = this@onPlayerAction.args.momentId
                            val sessionId = playerId
                            safeViewModelScopeIO {
                                loadMomentsAndUpdate(
                                    sourceId = hash,
                                    sessionId = sessionId,
                                    adsConfig = momentsAdsConfigType,
                                )
                            }
                        } else {
                            safeViewModelScopeIO {
                                loadEntryMoments(
                                    this@onPlayerAction.args,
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
