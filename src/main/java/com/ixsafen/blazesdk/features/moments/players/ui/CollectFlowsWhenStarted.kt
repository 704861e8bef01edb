/*
 * Listens to the moments view model's ad events while the renderer is started and hands each
 * playable that needs UI setup to prepareAndPlay.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import androidx.lifecycle.Lifecycle
import com.ixsafen.blazesdk.features.moments.players.viewmodels.MomentsPlayerViewModel
import com.ixsafen.blazesdk.players.viewmodels.PlayableState
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectFlowsWhenStarted(fragment: MomentsPlayerRenderer) {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        (fragment.viewModel as MomentsPlayerViewModel).adEvents.collectLatest {
            // Only ReadyToPrepareUIFor leads to work; Initial and ReadyToPlay are accepted without
            // action, and the cast above throws if the view model is another type.
            when (it) {
                is PlayableState.Initial -> {}
                is PlayableState.ReadyToPlay -> {}
                is PlayableState.ReadyToPrepareUIFor -> fragment.prepareAndPlay(it.playable)
            }
        }
    }
}
