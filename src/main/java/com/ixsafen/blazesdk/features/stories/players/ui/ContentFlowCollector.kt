/*
 * Passes each playlists emission to onContentChanged, cancelling any unfinished earlier call.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import kotlinx.coroutines.flow.collectLatest

internal suspend fun StoriesPlayerFragment.collectContentFlow() {
    viewModel.playlistsFlow.collectLatest { onContentChanged(it) }
}
