package com.ixsafen.blazesdk.features.videos.players.ui

import com.ixsafen.blazesdk.features.videos.players.viewmodels.VideoPlayerViewModel
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ViewModelO2FlowCollector(fragment: PlayerFragment) {
    (fragment.viewModel as VideoPlayerViewModel).playbackProgress.collectLatest {
        // collectLatest lets a newer progress pair supersede an unfinished update.
        PairUpdateCollector(fragment = fragment, it = it)
    }
}
