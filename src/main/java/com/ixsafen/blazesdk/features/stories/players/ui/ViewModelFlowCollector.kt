/*
 * Passes each playlists emission to onPlaylistsChanged, cancelling any unfinished earlier call.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import kotlinx.coroutines.flow.collectLatest

internal suspend fun StoriesPlayerFragment.collectPlaylists() {
    viewModel.playlistsFlow.collectLatest { onPlaylistsChanged(it) }
}
