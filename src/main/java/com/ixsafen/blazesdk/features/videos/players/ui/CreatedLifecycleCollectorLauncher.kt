/*
 * Runs the app-foregrounded collector inside the fragment's repeatOnViewLifecycle block with the
 * CREATED state.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import androidx.lifecycle.Lifecycle

private suspend fun CreatedLifecycleCollectorLauncher(fragment: PlayerFragment) {
    fragment.repeatOnViewLifecycle(Lifecycle.State.CREATED) {
        AppForegroundFlowCollector(fragment)
    }
}
