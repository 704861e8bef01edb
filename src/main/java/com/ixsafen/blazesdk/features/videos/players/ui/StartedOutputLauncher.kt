/*
 * Runs the progress collector inside the fragment's repeatOnViewLifecycle block with the STARTED
 * state.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import androidx.lifecycle.Lifecycle

private suspend fun StartedOutputLauncher(fragment: PlayerFragment) {
    fragment.repeatOnViewLifecycle(Lifecycle.State.STARTED) {
        VideosProgressCollector(fragment)
    }
}
