package com.ixsafen.blazesdk.features.stories.players.ui

import com.ixsafen.blazesdk.features.stories.players.viewmodels.StoryPlayerViewModel
import kotlinx.coroutines.flow.collectLatest

internal suspend fun StoriesPlayerFragment.collectPlayerStates() {
    val viewModel = viewModel as StoryPlayerViewModel
    // collectLatest cancels a suspended collectPlayerAction when a newer state arrives.
    viewModel.playbackState.collectLatest { collectPlayerAction(it) }
}
