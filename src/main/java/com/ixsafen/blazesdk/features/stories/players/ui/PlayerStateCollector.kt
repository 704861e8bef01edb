/*
 * Sends each playback state to collectPlayerAction, cancelling any unfinished earlier handling.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import kotlinx.coroutines.flow.collectLatest

internal suspend fun StoriesPlayerFragment.collectPlayerStates() {
    viewModel.playbackState.collectLatest { collectPlayerAction(it) }
}
