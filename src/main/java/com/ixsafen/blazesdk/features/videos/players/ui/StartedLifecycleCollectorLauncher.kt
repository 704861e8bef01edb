/*
 * Runs the view-state collector inside the fragment's repeatOnViewLifecycle block with the STARTED
 * state.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import androidx.lifecycle.Lifecycle

private suspend fun StartedLifecycleCollectorLauncher(fragment: PlayerFragment) {
    fragment.repeatOnViewLifecycle(Lifecycle.State.STARTED) {
        ViewStateFlowCollector(fragment)
    }
}
