/*
 * Runs the mute-state update inside repeatOnViewLifecycle with STARTED, reusing the same muteState
 * argument each time the block runs.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import androidx.lifecycle.Lifecycle

private suspend fun StartedBooleanStateLauncher(fragment: PlayerFragment, muteState: Boolean) {
    fragment.repeatOnViewLifecycle(Lifecycle.State.STARTED) {
        BooleanStateUpdater(
            fragment = fragment,
            muteState = muteState
        )
    }
}
