package com.ixsafen.blazesdk.features.stories.players.ui

import androidx.lifecycle.Lifecycle

internal class StartedLifecycleBlockA(
    private val host: StoriesPlayerFragment,
) {
    suspend operator fun invoke() {
        // A new ContentFlowCollector is built on every run of this block, so nothing carries over
        // between runs.
        host.repeatOnLifecycleState(Lifecycle.State.STARTED) {
            ContentFlowCollector(host).invoke()
        }
    }
}
