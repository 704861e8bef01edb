package com.ixsafen.blazesdk.features.stories.players.ui

import com.ixsafen.blazesdk.features.stories.players.viewmodels.StoryPlayerViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * collectLatest cancels an unfinished onPlaylistsChanged when a newer value arrives.
 */
internal suspend fun StoriesPlayerFragment.collectPlaylists() {
    (viewModel as StoryPlayerViewModel).playlistsFlow.collectLatest { onPlaylistsChanged(it) }
}
