package com.ixsafen.blazesdk.features.stories.players.ui

import androidx.lifecycle.Lifecycle

internal class StartedBlockStateCollector(
    private val host: StoriesPlayerFragment,
) {
    suspend operator fun invoke() {
        // A new BlockStateFlowCollector is built on every run of this block, so each run starts
        // fresh.
        host.repeatOnLifecycleState(Lifecycle.State.STARTED) {
            BlockStateFlowCollector(host).run()
        }
    }
}
