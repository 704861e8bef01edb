/*
 * Runs the view model's block-state collection only while the player is at least STARTED, creating
 * a fresh collector each time it reaches that state.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import androidx.lifecycle.Lifecycle

/**
 * Collects lifecycle-aware flows when the player is started.
 */
internal class LifecycleStartedCollector(
    private val player: MomentsPlayerRenderer
) {
    suspend fun run() {
        player.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ViewModelFlowCollector(
                player = player
            ).run()
        }
    }
}
