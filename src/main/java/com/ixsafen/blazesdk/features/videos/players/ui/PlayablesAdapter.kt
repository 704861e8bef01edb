/*
 * Adapts a list of Playable items into paged player-control views and pushes playback events from
 * outside into the view holder at a given adapter position. Each update method fetches the holder
 * for that position through awaitViewHolder and skips the work when it returns null. Most
 * "AndPreload" methods also reach the two neighbouring positions through runOnViewHolder, so
 * adjacent pages stay in step with the current one. Every entry point catches any Throwable and
 * hands it to BlazeSDK.globalThrowableCatcher, so failures never reach the caller. The listener,
 * FullscreenController and presentation mode given at construction are shared by every holder.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixsafen.blazesdk.R
import com.ixsafen.blazesdk.databinding.PlayerControlsBinding
import com.ixsafen.blazesdk.extentions.animateWiggle
import com.ixsafen.blazesdk.extentions.hide
import com.ixsafen.blazesdk.extentions.makeInvisible
import com.ixsafen.blazesdk.extentions.setVisibleAlpha
import com.ixsafen.blazesdk.extentions.show
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLiveStreamEdgeState
import com.ixsafen.blazesdk.features.videos.models.ui.PlayerPresentationMode
import com.ixsafen.blazesdk.features.videos.models.ui.VideosOverlayVisibilityState
import com.ixsafen.blazesdk.features.videos.players.utils.FullscreenController
import com.ixsafen.blazesdk.players.contracts.PlayerRendererBridge
import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.players.models.getTrackModel
import com.ixsafen.blazesdk.players.ui.PlayerDiffCallbacks
import com.ixsafen.blazesdk.players.viewmodels.PlayerPlayButtonState
import com.ixsafen.blazesdk.players.viewmodels.PlayerViewModel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.utils.recyclerview.AwaitingListAdapter
import kotlinx.coroutines.CoroutineScope

/**
 * PlayerDiffCallbacks decides how list updates are diffed, and viewScope is passed straight to
 * AwaitingListAdapter. The nullable FullscreenController is passed unchanged to each holder.
 */
internal class PlayablesAdapter(
    private val listener: PlayerCallbacks,
    private val playerUtils: FullscreenController?,
    viewScope: CoroutineScope,
    private val playerPresentationMode: PlayerPresentationMode,
) : AwaitingListAdapter<Playable, VideosPlayerViewHolder>(
    PlayerDiffCallbacks, viewScope,
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideosPlayerViewHolder {
        // Inflates with attachToRoot false, because RecyclerView attaches the item view itself.
        val binding = PlayerControlsBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.player_controls, parent, false),
        )
        return VideosPlayerViewHolder(binding, listener, playerUtils)
    }

    override fun onBindViewHolder(holder: VideosPlayerViewHolder, position: Int) {
        val playable = getItem(position)
        val presentationMode = playerPresentationMode
        // Holders are recycled, so playable and presentation mode are overwritten on every bind
        // before the constraint, bind and preview steps run for the new item.
        try {
            holder.playable = playable
            holder.playerUiState = presentationMode
            VideosPlayerViewHolder.applyPreviewConstraints(holder.binding, holder.getPlayerStyle())
            holder.bindPlayable(playable)
            VideosPlayerViewHolder.loadPreviewImage(holder.binding, playable)
        } catch (e: Throwable) {
            // A failure at any step stops the remaining bind steps for this holder, but it does
            // not crash the list.
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    internal suspend fun handlePlayerEvent(state: PlayerRendererBridge, position: Int) {
        try {
            // Connects the renderer state to the holder at this position. A null holder means
            // there is no renderer binding.
            awaitViewHolder(position)?.bindPlayerRenderer(state)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    internal suspend fun releasePlayerAndPreload(position: Int) {
        try {
            // Current
            awaitViewHolder(position)?.rebuildCaptionsView()
            // Preload - neighbouring playables
            if (position > 0) {
                // The neighbour's captions are destroyed, the reference is nulled and the
                // container is emptied, so a later rebuild starts from a clean container.
                runOnViewHolder(position - 1) {
                    it.captionsView?.destroy()
                    it.captionsView = null
                    it.binding.blazeClosedCaptionsContainer.removeAllViews()
                }
            }
            // This guard keeps the index in range. For example, with 3 items and position 2, only
            // position 1 is cleared.
            if (position < currentList.size - 1) {
                runOnViewHolder(position + 1) {
                    it.captionsView?.destroy()
                    it.captionsView = null
                    it.binding.blazeClosedCaptionsContainer.removeAllViews()
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    internal suspend fun hideClosedCaptions(position: Int) {
        try {
            awaitViewHolder(position)?.captionsView?.hide()
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    internal suspend fun pausePlayerAndPreload(position: Int) {
        try {
            // Current
            awaitViewHolder(position)?.onPlaybackStateChanged(PlayerPlayButtonState(isPlaying = false, isUserInteractionEnabled = true))
            // Preload - neighbouring playables
            if (position > 0) {
                runOnViewHolder(position - 1) { it.onPlaybackStateChanged(PlayerPlayButtonState(isPlaying = false, isUserInteractionEnabled = true)) }
            }
            if (position < currentList.size - 1) {
                runOnViewHolder(position + 1) { it.onPlaybackStateChanged(PlayerPlayButtonState(isPlaying = false, isUserInteractionEnabled = true)) }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    internal suspend fun updatePlayerOverlayAndPreload(
        position: Int,
        visibilityState: VideosOverlayVisibilityState,
    ) {
        try {
            // Current
            awaitViewHolder(position)?.updatePlayerOverlayVisibility(visibilityState)
            // Preload - neighbouring playables
            if (position > 0) {
                // The current page uses the method's default for the second argument, while
                // neighbours pass true.
                runOnViewHolder(position - 1) { it.updatePlayerOverlayVisibility(visibilityState, true) }
            }
            if (position < currentList.size - 1) {
                runOnViewHolder(position + 1) { it.updatePlayerOverlayVisibility(visibilityState, true) }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    internal suspend fun updatePlayButtonAndPreload(
        state: PlayerPlayButtonState,
        position: Int,
    ) {
        try {
            // Current
            awaitViewHolder(position)?.onPlaybackStateChanged(state)
            // Preload - neighbouring playables
            if (position > 0) {
                // Only the current page gets the incoming state. Neighbours always get a fixed
                // state built from (true, false), whatever the incoming state is.
                runOnViewHolder(position - 1) { it.onPlaybackStateChanged(PlayerPlayButtonState(true, false)) }
            }
            if (position < currentList.size - 1) {
                runOnViewHolder(position + 1) { it.onPlaybackStateChanged(PlayerPlayButtonState(true, false)) }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    internal suspend fun updateClosedCaptionsTime(position: Int, startingSeekToMs: Long) {
        try {
            val holder = awaitViewHolder(position)
            // A zero seek time skips everything, so caption visibility is left unchanged rather
            // than hidden.
            if (holder != null && startingSeekToMs != 0L) {
                holder.captionsView?.let {
                    // A missing playable or track model leaves the let early, and captions keep
                    // their current visibility.
                    val playable = holder.playable ?: return@let
                    val trackModel = playable.getTrackModel() ?: return@let
                    when (it.isReady && trackModel.isCaptionsOn) {
                        true -> {
                            it.show()
                            // Converts milliseconds to seconds for the captions view. For example,
                            // 2500 ms becomes 2.5.
                            it.seek(startingSeekToMs / 1000.0)
                        }
                        false -> it.hide()
                    }
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    internal suspend fun updateMuteAndPreload(isMuted: Boolean, position: Int) {
        try {
            // Current
            awaitViewHolder(position)?.setMuted(isMuted)
            // Preload - neighbouring playables
            if (position > 0) {
                // Neighbours get the same mute flag, so paging to them keeps the current mute
                // setting.
                runOnViewHolder(position - 1) { it.setMuted(isMuted) }
            }
            if (position < currentList.size - 1) {
                runOnViewHolder(position + 1) { it.setMuted(isMuted) }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    internal suspend fun updatePlaybackFlags(position: Int, isMuted: Boolean, isPlaying: Boolean) {
        try {
            // Only the current page is touched. Mute and play state are set together, with
            // interaction always enabled.
            awaitViewHolder(position)?.let {
                it.setMuted(isMuted)
                it.onPlaybackStateChanged(PlayerPlayButtonState(isPlaying = isPlaying, isUserInteractionEnabled = true))
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    internal suspend fun updateBufferingState(position: Int, isBuffering: Boolean) {
        try {
            // Shows or hides the loading indicator on the current page only.
            awaitViewHolder(position)?.setLoadingVisible(isBuffering)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    internal suspend fun updatePlayerContainer(
        position: Int,
        shouldShowPlayerState: PlayerViewModel.PlayerContainerState,
    ) {
        try {
            awaitViewHolder(position)?.let { holder ->
                with(holder.binding) {
                    // The player and preview flags are applied independently, and nothing here
                    // forces exactly one of them to be visible.
                    playerContainer.setVisibleAlpha(shouldShowPlayerState.isPlayerVisible)
                    when (shouldShowPlayerState.isPreviewVisible) {
                        true -> blazePreviewImage.show()
                        false -> blazePreviewImage.makeInvisible()
                    }
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    internal suspend fun updatePositionAndPreload(
        position: Int,
        currentPositionMs: Long,
        durationMs: Long,
    ) {
        try {
            // The current page shows the real progress, and the neighbours are reset below.
            awaitViewHolder(position)?.updateSeekBarProgress(currentPositionMs, durationMs)
            // remove possible previous progress
            if (position > 0) {
                // Passing 0 and 0 clears progress left over from when a neighbour was the current
                // page.
                runOnViewHolder(position - 1) { it.updateSeekBarProgress(0L, 0L) }
            }
            if (position < currentList.size - 1) {
                runOnViewHolder(position + 1) { it.updateSeekBarProgress(0L, 0L) }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    internal suspend fun updateOverlayState(position: Int, state: VideosOverlayVisibilityState) {
        try {
            // Unlike updatePlayerOverlayAndPreload, this updates only the replay overlay of the
            // current page.
            awaitViewHolder(position)?.bindReplayOverlay(state)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    internal suspend fun updateLiveEdgeState(
        position: Int,
        edgeState: BlazeLiveStreamEdgeState,
    ) {
        try {
            // The live edge state goes to the current page only.
            awaitViewHolder(position)?.setLiveEdgeState(edgeState)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    internal suspend fun wiggleForceRotationButton(position: Int) {
        try {
            awaitViewHolder(position)?.let {
                // Plays a wiggle animation on the force-rotation button of the current page only.
                it.binding.blazeVideosForceRotationButton.animateWiggle()
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }
}
