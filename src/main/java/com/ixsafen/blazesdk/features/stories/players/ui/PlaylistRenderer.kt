/*
 * Applies each playlist update to the stories pager: it creates the video manager on first use,
 * attaches or detaches the player view, submits the list, and selects the entry-point page once.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import androidx.core.view.isVisible
import com.ixsafen.blazesdk.base_classes.PlayerViewHolder
import com.ixsafen.blazesdk.extentions.currentMediaVolume
import com.ixsafen.blazesdk.players.models.Playlist
import com.ixsafen.blazesdk.players.models.dominantSourceType

/** Handles playlist updates */
internal class PlaylistRenderer(
    private val fragment: StoriesPlayerFragment,
) {

    suspend operator fun invoke(playlists: List<Playlist>) {
        // An empty update changes nothing, not even the pager's list.
        if (playlists.isEmpty()) return

        // The first playlist alone decides the source type given to a newly created video manager.
        val sourceTypeForPlayer = playlists.first().playables.dominantSourceType()

        if (fragment.viewModel.videoManager == null) {
            val context = fragment.context
            // Starts muted when media volume is zero; with a null context it starts unmuted.
            fragment.viewModel.initVideoManager(
                isStartAutomatically = false,
                isMuted = context != null && context.currentMediaVolume() == 0,
                sourceType = sourceTypeForPlayer,
            )
        }

        val videoManager = fragment.viewModel.videoManager
        if (videoManager != null) {
            (fragment.playerRendererBridge as PlayerViewHolder).setVideoManager(videoManager)
        } else {
            fragment.playerRendererBridge.detachPlayer()
        }

        fragment.pagerController?.submitList(playlists, null)

        // initialPageSet makes the page selection below run only once, so later updates just
        // refresh the list.
        val alreadyInitialized = fragment.initialPageSet
        if (alreadyInitialized) return

        val pageIndex = fragment.viewModel.getStoryEntryPointIndex()

        fragment.binding.blazeStoriesViewPager.setCurrentItem(pageIndex, false)
        fragment.binding.blazeStoriesViewPager.isVisible = true

        // A null shouldPlay value counts as false.
        fragment.pagerController?.onInitialPageSelected(
            shouldPlay = fragment.viewModel.shouldPlayState.value
                ?: false,
            position = fragment.binding.blazeStoriesViewPager.currentItem,
        )
        fragment.initialPageSet = true
    }
}
