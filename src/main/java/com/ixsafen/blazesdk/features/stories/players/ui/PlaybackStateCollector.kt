package com.ixsafen.blazesdk.features.stories.players.ui

import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects closed-caption updates while the fragment's lifecycle is active and
 * refreshes the player on the current page for each of them.
 */
internal class PlaybackStateCollector(
    private val fragment: StoriesPlayerFragment
) {

    suspend fun run() {
        // Collection stops below STARTED. collectLatest cancels an in-progress update when a newer
        // state arrives.
        fragment.viewModel.playbackState.flowWithLifecycle(fragment.lifecycleOwner.lifecycle).collectLatest(
            ClosedCaptionsCollector(fragment)::collect
        )
    }
}
