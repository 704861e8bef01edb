/*
 * Passes each view-state value from the view model to the handler that ViewModelStateCollector
 * builds for the fragment.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import com.ixsafen.blazesdk.features.videos.players.viewmodels.VideoPlayerViewModel
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ViewStateFlowCollector(fragment: PlayerFragment) {
    (fragment.viewModel as VideoPlayerViewModel).viewState.collectLatest {
        // A new handler is built for every emitted value, not once before collecting.
        ViewModelStateCollector(fragment)(it)
    }
}
