/*
 * Feeds every position and duration pair from the view model's progress flow into
 * PairUpdateCollector for this fragment.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import kotlinx.coroutines.flow.collectLatest

internal suspend fun VideosProgressCollector(fragment: VideosPlayer) {
    fragment.viewModel.progressHolder.flow.collectLatest {
        PairUpdateCollector(fragment = fragment, progress = it)
    }
}
