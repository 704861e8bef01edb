package com.ixsafen.blazesdk.features.stories.players.ui

import com.ixsafen.blazesdk.features.stories.players.viewmodels.StoryPlayerViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * collectLatest cancels an unfinished onContentChanged when newer content arrives.
 */
internal suspend fun StoriesPlayerFragment.collectContentFlow() {
    (viewModel as StoryPlayerViewModel).playlistsFlow.collectLatest { onContentChanged(it) }
}
