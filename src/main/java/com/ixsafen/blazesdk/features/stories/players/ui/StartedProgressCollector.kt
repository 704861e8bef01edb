package com.ixsafen.blazesdk.features.stories.players.ui

import androidx.lifecycle.Lifecycle

internal class StartedProgressCollector(
    private val host: StoriesPlayerFragment,
) {
    suspend operator fun invoke() {
        // A new ProgressFlowCollector is built on every run of this block, so each run starts
        // fresh.
        host.repeatOnLifecycleState(Lifecycle.State.STARTED) {
            ProgressFlowCollector(host).run()
        }
    }
}
