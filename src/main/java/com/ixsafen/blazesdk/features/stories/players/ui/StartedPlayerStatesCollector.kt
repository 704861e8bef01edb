package com.ixsafen.blazesdk.features.stories.players.ui

import androidx.lifecycle.Lifecycle

internal class StartedPlayerStatesCollector(
    private val host: StoriesPlayerFragment,
) {
    suspend operator fun invoke() {
        // The collection starts afresh on every run of this block, so nothing carries over
        // between runs.
        host.repeatOnLifecycleState(Lifecycle.State.STARTED) {
            host.collectPlayerStates()
        }
    }
}
