/*
 * Passes each app-foregrounded value from the view model to the fragment's handler for that state.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import com.ixsafen.blazesdk.features.videos.players.viewmodels.VideoPlayerViewModel
import kotlinx.coroutines.flow.collectLatest

internal suspend fun AppForegroundFlowCollector(fragment: PlayerFragment) {
    (fragment.viewModel as VideoPlayerViewModel).onAppForegrounded.collectLatest {
        fragment.handleOnAppForegroundedState(it)
    }
}
