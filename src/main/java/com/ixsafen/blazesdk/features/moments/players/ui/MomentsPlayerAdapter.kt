/*
 * Binds each Playable into a MomentsPlayerViewHolder page and lets player code push state to a
 * page by its adapter position. Each update method waits for that page's holder through
 * awaitViewHolder and applies the change to it. Several methods then reach the pages just before
 * and after it through runOnViewHolder, where they reset play buttons or progress, or tear down
 * web views. Follow-observer handles are cancelled and cleared when a holder detaches or is
 * recycled.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.ixsafen.blazesdk.R
import com.ixsafen.blazesdk.databinding.MomentsPlayerBinding
import com.ixsafen.blazesdk.extentions.makeInvisible
import com.ixsafen.blazesdk.extentions.setVisibleAlpha
import com.ixsafen.blazesdk.extentions.show
import com.ixsafen.blazesdk.features.moments.players.utils.PlayerContext
import com.ixsafen.blazesdk.players.contracts.PlayerRendererBridge
import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.players.models.getTrackModel
import com.ixsafen.blazesdk.players.ui.PlayerDiffCallbacks
import com.ixsafen.blazesdk.players.viewmodels.PlayerPlayButtonState
import com.ixsafen.blazesdk.players.viewmodels.PlayerViewModel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import com.ixsafen.blazesdk.utils.recyclerview.AwaitingListAdapter
import kotlinx.coroutines.CoroutineScope

/**
 * Adapter for the moments player pages. Per-position updates wait for the page's view
 * holder; failures are reported to the SDK's global throwable catcher.
 */
internal class MomentsPlayerAdapter(
    private val listener: MomentsPlayerListener,
    private val style: BlazeMomentsPlayerStyle?,
    private val playerUtils: PlayerContext?,
    viewScope: CoroutineScope,
    private val lifecycleOwner: LifecycleOwner,
) : AwaitingListAdapter<Playable, MomentsPlayerViewHolder>(
    diffCallback = PlayerDiffCallbacks,
    viewScope = viewScope,
) {

    /**
     * Helpers used only on neighbour pages. The previous page gets showPlayButton, pausePlayback
     * and resetProgress, and the next page gets resetPlayButton, stopPlayback and clearProgress,
     * even though each pair has the same body.
     */
    private companion object {
        /**
         * Destroys the holder's web view and nulls the field, so a second call skips destroy. It
         * then empties the container, so no stale child view stays in it.
         */
        fun MomentsPlayerViewHolder.destroyWebView() {
            webView?.destroy()
            webView = null
            binding.container.removeAllViews()
        }

        private fun MomentsPlayerViewHolder.showPlayButton() {
            // A paused state with interaction still enabled, so the page shows a tappable play
            // control.
            onPlayerStateChanged(PlayerPlayButtonState(isPlaying = false, isUserInteractionEnabled = true))
        }

        private fun MomentsPlayerViewHolder.resetPlayButton() {
            onPlayerStateChanged(PlayerPlayButtonState(isPlaying = false, isUserInteractionEnabled = true))
        }

        private fun MomentsPlayerViewHolder.pausePlayback() {
            // Refreshes only the captions button of this page.
            updateCaptionsButton()
        }

        private fun MomentsPlayerViewHolder.stopPlayback() {
            updateCaptionsButton()
        }

        private fun MomentsPlayerViewHolder.resetProgress() {
            // Zero duration and zero position leave the seek bar empty for a page that is not
            // playing.
            binding.seekBar.setDuration(0)
            binding.seekBar.setPosition(0)
        }

        private fun MomentsPlayerViewHolder.clearProgress() {
            binding.seekBar.setDuration(0)
            binding.seekBar.setPosition(0)
        }
    }

    /**
     * If no holder comes back for the position, the renderer is not attached anywhere and no error
     * is raised.
     */
    suspend fun updatePlayerState(renderer: PlayerRendererBridge, position: Int) {
        try {
            awaitViewHolder(position)?.attachPlayerRenderer(renderer)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    suspend fun updatePreviewVisibility(position: Int, state: PlayerViewModel.PlayerContainerState) {
        try {
            awaitViewHolder(position)?.run {
                // The player container is toggled through its alpha, while the preview is made
                // invisible instead of gone, so its layout space is kept.
                binding.blazePlayerContainer.setVisibleAlpha(state.isPlayerVisible)
                if (state.isPreviewVisible) binding.blazePreviewImage.show()
                else binding.blazePreviewImage.makeInvisible()
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    suspend fun updateProgressBarVisibility(position: Int, isVisible: Boolean) {
        try {
            awaitViewHolder(position)?.run {
                // GONE takes the spinner out of the layout, unlike the preview image.
                binding.blazeMomentsProgressbar.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /** The buffering spinner of the page at [position] shows while it buffers. */
    suspend fun updateBuffering(position: Int, isBuffering: Boolean) = updateProgressBarVisibility(position, isBuffering)

    /** The page at [position] shows whether the player plays now. */
    suspend fun refreshPlaybackState(position: Int) {
        try {
            // The playing flag is read from the listener at call time, not passed in.
            awaitViewHolder(position)?.onPlayerStateChanged(
                PlayerPlayButtonState(isPlaying = listener.isPlaying(), isUserInteractionEnabled = true)
            )
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    suspend fun updateProgress(position: Int, currentPosition: Long, currentDuration: Long) {
        try {
            // The current page gets the live values. For example, position 3 in a list of 5
            // updates holder 3, resets holder 2 and clears holder 4.
            awaitViewHolder(position)?.apply {
                binding.seekBar.setDuration(currentDuration)
                binding.seekBar.setPosition(currentPosition)
            }
            // Position 0 has no previous page, and the last index has no next page, so these
            // guards skip the missing side.
            if (position > 0) runOnViewHolder(position - 1) { it.resetProgress() }
            if (position < currentList.lastIndex) runOnViewHolder(position + 1) { it.clearProgress() }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    suspend fun updateCaptionsTime(position: Int, timeMs: Long) {
        try {
            awaitViewHolder(position)?.let { holder ->
                if (timeMs != 0L) {
                    val captions = holder.captionsView ?: return@let
                    val playable = holder.playable ?: return@let
                    val content = playable.getTrackModel() ?: return@let
                    if (captions.enabled && content.isCaptionsOn) {
                        captions.start()
                        // The captions seek in seconds, so 2500 ms becomes 2.5.
                        captions.seek(timeMs.toDouble() / 1000)
                    } else {
                        // Captions stop if either the view or the track has them turned off.
                        captions.stop()
                    }
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /**
     * The current page takes the given state, and both neighbours fall back to a paused but
     * interactive button.
     */
    suspend fun updatePlayButtonState(state: PlayerPlayButtonState, position: Int) {
        try {
            awaitViewHolder(position)?.onPlayerStateChanged(state)
            if (position > 0) {
                runOnViewHolder(position - 1) { it.showPlayButton() }
            }
            if (position < currentList.lastIndex) {
                runOnViewHolder(position + 1) { it.resetPlayButton() }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /**
     * Releases the current page's captions and destroys the web views of both neighbours. A
     * one-item list has no neighbours to touch.
     */
    suspend fun refreshNeighbors(position: Int) {
        try {
            awaitViewHolder(position)?.releaseCaptionsView()
            if (position > 0) runOnViewHolder(position - 1) { it.destroyWebView() }
            if (position < currentList.lastIndex) runOnViewHolder(position + 1) { it.destroyWebView() }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    suspend fun hidePlayerView(position: Int) {
        try {
            awaitViewHolder(position)?.run {
                // Any running animation is cleared first, so it cannot keep changing the view
                // after it is hidden. INVISIBLE keeps its layout space.
                interactionView.clearAnimation()
                interactionView.visibility = View.INVISIBLE
                captionsView?.stop()
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /**
     * Refreshes the captions button on the current page and, through the helpers, on each existing
     * neighbour.
     */
    suspend fun pauseCurrentPlayer(position: Int) {
        try {
            awaitViewHolder(position)?.updateCaptionsButton()
            if (position > 0) runOnViewHolder(position - 1) { it.pausePlayback() }
            if (position < currentList.lastIndex) runOnViewHolder(position + 1) { it.stopPlayback() }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MomentsPlayerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        val itemView = inflater.inflate(R.layout.moments_player, parent, false)
        return MomentsPlayerViewHolder(
            binding = MomentsPlayerBinding.bind(itemView),
            listener = listener,
            playerUtils = playerUtils,
            lifecycleOwner = lifecycleOwner,
        )
    }

    override fun onBindViewHolder(holder: MomentsPlayerViewHolder, position: Int) {
        val playable = getItem(position)
        // Every page is bound with the same adapter-wide style, which may be null.
        holder.bind(playable, style)
    }

    override fun onViewAttachedToWindow(holder: MomentsPlayerViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Runs only for a holder that has been bound, meaning both its playable and its style are
        // set.
        if (holder.playable != null && holder.playerStyle != null) {
            holder.clearFollowObserver()
        }
    }

    override fun onViewDetachedFromWindow(holder: MomentsPlayerViewHolder) {
        // The handle is cancelled and cleared before super runs. onViewRecycled repeats this, and
        // a second pass finds null and does nothing.
        holder.followObserverHandle?.cancel()
        holder.followObserverHandle = null
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: MomentsPlayerViewHolder) {
        // Here super runs first, and the handle is cancelled only after it.
        super.onViewRecycled(holder)
        holder.followObserverHandle?.cancel()
        holder.followObserverHandle = null
    }
}
