/*
 * Binds one story playlist per pager page and lets a caller push playback changes into a page by
 * its position. Each page is bound with its resume playable plus ad context taken from its
 * neighbours. The suspend methods then update progress, captions, visibility, sound, the renderer
 * and the header. Many of them also touch position - 1 and position + 1, so neighbouring pages
 * reset progress, match the sound state, drop caption views or refresh captions. State lives in
 * each holder (story, style, currentPlayable, closedCaptionsView); later calls read it and skip
 * their work when it is null.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixsafen.blazesdk.R
import com.ixsafen.blazesdk.ads.models.ui.BlazeContentExtraInfo
import com.ixsafen.blazesdk.databinding.StoriesPlayerItemBinding
import com.ixsafen.blazesdk.extentions.applyGradient
import com.ixsafen.blazesdk.extentions.fadeInOrOut
import com.ixsafen.blazesdk.extentions.hide
import com.ixsafen.blazesdk.extentions.makeInvisible
import com.ixsafen.blazesdk.extentions.setVisibleAlpha
import com.ixsafen.blazesdk.extentions.show
import com.ixsafen.blazesdk.features.shared.models.ui_shared.isNotBlankId
import com.ixsafen.blazesdk.players.contracts.PlayerRendererBridge
import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.players.models.Playlist
import com.ixsafen.blazesdk.players.models.getLastPlayableExtraInfo
import com.ixsafen.blazesdk.players.models.getTrackModel
import com.ixsafen.blazesdk.players.ui.PlayerDiffCallback
import com.ixsafen.blazesdk.players.viewmodels.PlayerViewModel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import com.ixsafen.blazesdk.utils.recyclerview.AwaitingListAdapter
import kotlinx.coroutines.CoroutineScope

/**
 * Pager adapter with one page per playlist. Position-based updates look up the page's holder
 * through awaitViewHolder and do nothing when it returns null. Failures go to
 * BlazeSDK.globalThrowableCatcher instead of propagating.
 */
internal class StoriesPagerController(
    private val listener: StoryPlayerListener,
    private val playerStyle: BlazeStoryPlayerStyle?,
    viewScope: CoroutineScope,
) : AwaitingListAdapter<Playlist, StoryPageViewHolder>(
    diffCallback = PlayerDiffCallback,
    viewScope = viewScope,
) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): StoryPageViewHolder {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.stories_player_item, parent, false)

        val binding = StoriesPlayerItemBinding.bind(itemView)

        // The gradient is applied once per holder at creation, not on each bind, so a recycled
        // page keeps it. When headerGradient is null or not visible, the view keeps whatever the
        // layout gives it.
        playerStyle?.headerGradient?.let {
            if (it.isVisible) {
                // startColor appears twice, so two of the three colour entries are the start
                // colour.
                binding.blazeStoryHeaderGradient.applyGradient(
                    listOf(
                        it.startColor,
                        it.startColor,
                        it.endColor,
                    ),
                )
            }
        }

        return StoryPageViewHolder(binding, listener)
    }

    override fun onBindViewHolder(
        holder: StoryPageViewHolder,
        position: Int,
    ) {
        // The first page gets no previous info and the last page gets no next info. Example with 3
        // playlists at position 2: previous comes from item 1, and next is null because 2 < 2 is
        // false.
        val previousExtraInfo =
            if (position > 0) getItem(position - 1).getLastPlayableExtraInfo() else null

        val currentPlaylist = getItem(position)
        val currentExtraInfo = currentPlaylist?.getLastPlayableExtraInfo()

        val nextExtraInfo =
            if (position < currentList.size - 1) getItem(position + 1).getLastPlayableExtraInfo() else null

        // Bundles the neighbours' last-playable info with the current one so the banner ad sees
        // the surrounding content.
        val contentExtraInfo =
            BlazeContentExtraInfo(previousExtraInfo, currentExtraInfo, nextExtraInfo)

        bindPlaylist(
            holder = holder,
            playlist = currentPlaylist!!,
            playerStyle = playerStyle,
            contentExtraInfo = contentExtraInfo,
        )
    }

    private fun bindPlaylist(
        holder: StoryPageViewHolder,
        playlist: Playlist,
        playerStyle: BlazeStoryPlayerStyle?,
        contentExtraInfo: BlazeContentExtraInfo,
    ) {
        // story and style are stored before the playable check, so even a playlist with no
        // playables keeps them on the holder. The header, banner, share and bind steps are then
        // skipped.
        runCatching {
            val binding = holder.binding

            holder.story = playlist
            holder.style = playerStyle

            // Falls back to the first playable when none was playing yet
            val playable =
                playlist.lastPlayingPlayable ?: playlist.playables.firstOrNull() ?: return@runCatching

            playerStyle?.let {
                holder.bindHeaderStyle(binding, it)
            }

            holder.bindBannerAd(playlist.bannerAdInfo, contentExtraInfo)
            holder.bindShareClick(playable)
            // true matches the flag updatePlayable passes when there was no earlier playable or
            // the segment count changed, so a first bind is treated as a full rebind.
            holder.bind(playable, true)

            holder.applyPortraitRatio()
        }.onFailure { BlazeSDK.globalThrowableCatcher.invoke(it, null) }
    }

    /**
     * Updates the progress of the player in the given [position].
     */
    suspend fun bindPlayerWithProgress(
        position: Int,
        durationInMillis: Long,
        currentPositionMillis: Long,
    ) {
        // The current page gets real progress while both neighbours are zeroed, so pages swiped
        // away show an empty bar. At position 0 of 3, only position 1 is reset.
        runCatching {
            awaitViewHolder(position)?.updateProgress(
                positionMs = currentPositionMillis,
                durationMs = durationInMillis,
            )
            if (position > 0) {
                runOnViewHolder(position - 1, ::resetProgress)
            }
            if (position < currentList.size - 1) {
                runOnViewHolder(position + 1, ::resetProgressAdjacent)
            }
        }.onFailure { BlazeSDK.globalThrowableCatcher.invoke(it, null) }
    }

    /**
     * Zero position and zero duration clear the bar.
     */
    private fun resetProgress(holder: StoryPageViewHolder) =
        holder.updateProgress(positionMs = 0, durationMs = 0)

    /**
     * Same reset as resetProgress; used for the following page.
     */
    private fun resetProgressAdjacent(holder: StoryPageViewHolder) =
        resetProgress(holder)

    /**
     * Syncs the captions with the playback time in the given [position]. In case of time that is equals to 0L,
     * time has not been yet synced, so there is no need to sync captions.
     */
    suspend fun syncCaptionsTime(
        position: Int,
        currentPositionMillis: Long,
    ) {
        runCatching {
            // The holder is awaited before the zero check, so a zero time still waits for the
            // page.
            val holder = awaitViewHolder(position) ?: return@runCatching

            if (currentPositionMillis == 0L) {
                // time has not been yet synced
                return@runCatching
            }

            val captionsView =
                holder.closedCaptionsView ?: return@runCatching
            val track =
                holder.currentPlayable?.getTrackModel() ?: return@runCatching

            // Captions run only when the view is enabled and the current track has captions on;
            // otherwise any running captions are stopped.
            if (captionsView.enabled && track.isCaptionsOn) {
                    captionsView.start()
                    // seek takes seconds: 2500 ms becomes 2.5.
                    captionsView.seek(currentPositionMillis / 1000.0)
                } else {
                    captionsView.stop()
                }
        }.onFailure { BlazeSDK.globalThrowableCatcher.invoke(it, null) }
    }

    suspend fun updatePlayable(
        index: Int,
        currentPlayable: Playable,
    ) {
        runCatching {
            val holder = awaitViewHolder(index) ?: return@runCatching

            // Rebinding the same playable id does nothing.
            if (holder.currentPlayable?.id != currentPlayable.id) {
                // The result is false when the holder had no playable yet, which leads to
                // bind(..., true). Old and new playables with 3 segments each give true, so bind
                // gets false.
                val hasSameSegmentCount = holder.currentPlayable?.let {
                    val isSameSegmentCount = holder.countStorySegments(currentPlayable) == holder.countStorySegments(it)
                    isSameSegmentCount
                } ?: false

                holder.bind(currentPlayable, hasSameSegmentCount.not())
            }
        }.onFailure { BlazeSDK.globalThrowableCatcher.invoke(it, null) }
    }

    /**
     * Update preview and player visibility in the given [position].
     */
    suspend fun updatePlayerVisibility(
        position: Int,
        playerViewState: PlayerViewModel.PlayerContainerState,
    ) {
        runCatching {
            val holder = awaitViewHolder(position) ?: return@runCatching

            // The player container's visible alpha follows isPlayerVisible independently of the
            // preview image.
            holder.binding.blazePlayerContainer.setVisibleAlpha(value = playerViewState.isPlayerVisible)

            if (playerViewState.isPreviewVisible) {
                holder.binding.blazePreviewImage.show()
            } else {
                holder.binding.blazePreviewImage.makeInvisible()
            }
        }.onFailure { BlazeSDK.globalThrowableCatcher.invoke(it, null) }
    }

    /**
     * Shows or hides the progress bar in the given [position] with the given [isVisible] value.
     */
    suspend fun setProgressBarVisible(
        position: Int,
        isVisible: Boolean,
    ) {
        runCatching {
            // When no holder is returned, the safe-call chain assigns nothing. Hidden uses GONE,
            // so the bar also gives up its layout space.
            awaitViewHolder(position)?.binding?.blazeStoriesProgressbar?.visibility =
                if (isVisible) View.VISIBLE else View.GONE
        }.onFailure { BlazeSDK.globalThrowableCatcher.invoke(it, null) }
    }

    /**
     * Attaches the given [bridge] to the player at the given [position].
     */
    suspend fun updatePlaybackEvent(
        bridge: PlayerRendererBridge,
        position: Int,
    ) {
        runCatching {
            // The bridge is only attached to the page at position; neighbours are untouched.
            awaitViewHolder(position)?.attachPlayerRenderer(bridge)
        }.onFailure { BlazeSDK.globalThrowableCatcher.invoke(it, null) }
    }

    suspend fun setMutedAt(
        isMuted: Boolean,
        position: Int,
    ) {
        runCatching {
            // isMuted true becomes updateSoundState(false) on up to three holders.
            awaitViewHolder(position)?.updateSoundState(!isMuted)
            // The holders take the sound-on state; both neighbours get the same one as the current page.
            if (position > 0) {
                runOnViewHolder(position - 1) { setPlayerActive(!isMuted, it) }
            }
            if (position < currentList.size - 1) {
                runOnViewHolder(position + 1) { setPlayerActiveAdjacent(!isMuted, it) }
            }
        }.onFailure { BlazeSDK.globalThrowableCatcher.invoke(it, null) }
    }

    private fun setPlayerActive(active: Boolean, holder: StoryPageViewHolder) {
        holder.updateSoundState(active)
    }

    /**
     * Same as setPlayerActive; used for the following page.
     */
    private fun setPlayerActiveAdjacent(active: Boolean, holder: StoryPageViewHolder) {
        setPlayerActive(active, holder)
    }

    /**
     * Releases the captions in the given [position] and removes the captions views of the adjacent pages.
     */
    suspend fun resetPlayerAt(position: Int) {
        runCatching {
            // The current page only releases captions and keeps its player container. The
            // neighbours lose both their caption view and their player views.
            awaitViewHolder(position)?.releaseCaptions()
            if (position > 0) {
                runOnViewHolder(position - 1, ::releasePlayerView)
            }
            if (position < currentList.size - 1) {
                runOnViewHolder(position + 1, ::destroyPlayerView)
            }
        }.onFailure { BlazeSDK.globalThrowableCatcher.invoke(it, null) }
    }

    private fun releasePlayerView(holder: StoryPageViewHolder) {
        // Clearing the field after destroy makes a repeat call skip captions, and it makes later
        // syncCaptionsTime and hidePlayerView calls find no caption view here.
        holder.closedCaptionsView?.destroy()
        holder.closedCaptionsView = null
        holder.binding.blazePlayerContainer.removeAllViews()
    }

    /**
     * Same teardown as releasePlayerView; used for the following page.
     */
    private fun destroyPlayerView(holder: StoryPageViewHolder) = releasePlayerView(holder)

    /**
     * Animate header in the given [position] with the given [show] value.
     */
    suspend fun animateHeaderVisibility(
        position: Int,
        show: Boolean,
    ) {
        // Unlike the other public updates, this method has no runCatching, so exceptions reach the
        // caller, including onInitialPageSelected.
        val holder = awaitViewHolder(position) ?: return
        val playable = holder.currentPlayable ?: return

        holder.binding.apply {
            // A null cta counts as no CTA.
            val hasCta = playable.cta?.isNotBlankId() ?: false
            val hasCaptions = playable.getTrackModel()?.isCaptionsOn == true
            // isLive being null or true both pass. The banner also needs a child in its container
            // and captions off, so captions take precedence over the banner.
            val hasBanner =
                (playable.isLive != false) &&
                        adBannerViewContainer.childCount > 0 &&
                        hasCaptions.not()
            // Showing fades over 200 ms and hiding over 400 ms.
            val duration = if (show) 200L else 400L

            blazeStoryHeader.fadeInOrOut(show, duration = duration)
            // The up icon needs both a CTA and canTriggerHaptics, while the CTA itself only needs
            // hasCta.
            if (hasCta && holder.canTriggerHaptics(playable)) {
                blazeStoryCtaUpIcon.fadeInOrOut(show, duration = duration)
            }
            if (hasCta) {
                blazeStoryCta.fadeInOrOut(show, duration = duration)
            }
            if (hasBanner) {
                adBannerViewContainer.fadeInOrOut(show, duration = duration)
            }
            // The prev/next tap area switches at once instead of fading.
            if (show) {
                blazeStoryPrevNextArea.show()
            } else {
                blazeStoryPrevNextArea.hide()
            }
        }
    }

    /**
     * The pager's first page is set at [position]: its header shows, and its captions pause
     * unless it should play.
     */
    suspend fun onInitialPageSelected(
        shouldPlay: Boolean,
        position: Int,
    ) {
        animateHeaderVisibility(position, show = true)
        // The header is shown first, so a paused initial page still displays it.
        if (!shouldPlay) pausePlayerAt(position)
    }

    /**
     * Updates the captions state in the given [position] and in its adjacent pages.
     */
    suspend fun pausePlayerAt(position: Int) {
        runCatching {
            // All three pages call updateCaptionsState, and no player call is made here.
            awaitViewHolder(position)?.updateCaptionsState()
            if (position > 0) {
                runOnViewHolder(position - 1, ::pausePlayback)
            }
            if (position < currentList.size - 1) {
                runOnViewHolder(position + 1, ::pausePlaybackAdjacent)
            }
        }.onFailure { BlazeSDK.globalThrowableCatcher.invoke(it, null) }
    }

    private fun pausePlayback(holder: StoryPageViewHolder) = holder.updateCaptionsState()

    /**
     * Same as pausePlayback; used for the following page.
     */
    private fun pausePlaybackAdjacent(holder: StoryPageViewHolder) = pausePlayback(holder)

    /**
     * Hides the interaction view and stops the captions in the given [position].
     */
    suspend fun hidePlayerView(position: Int) {
        runCatching {
            awaitViewHolder(position)?.let { holder ->
                holder.interactionView.clearAnimation()
                // The animation is cleared before visibility is set, so a running view animation
                // does not keep altering the view after it is hidden. The player container itself
                // is not touched.
                holder.interactionView.visibility = View.INVISIBLE
                holder.closedCaptionsView?.stop()
            }
        }.onFailure { BlazeSDK.globalThrowableCatcher.invoke(it, null) }
    }
}
