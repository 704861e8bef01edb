package com.ixsafen.blazesdk.features.stories.players.ui

import com.ixsafen.blazesdk.players.viewmodels.PlayerViewModel.PlayerContainerState

/** Handles player container state changes */
internal class ContainerStateCollector(
    private val fragment: StoriesPlayerFragment,
) : suspend (PlayerContainerState) -> Unit {

    override suspend fun invoke(state: PlayerContainerState) {
        val binding = fragment.binding

        // State is forwarded only while onPlaybackInitialStart() returns true; otherwise it is
        // dropped, not queued for later.
        if (fragment.onPlaybackInitialStart()) {
            // Forward the new state to the page that is currently shown
            val currentPosition = binding.blazeStoriesViewPager.currentItem

            // A null pagerController silently skips the update.
            fragment.pagerController?.updatePlayerVisibility(
                position = currentPosition,
                playerViewState = state,
            )
        }
    }
}
