/*
 * Runs StoryPlayerFlowCollector each time the fragment reaches STARTED, and cancels it when the
 * lifecycle falls below STARTED.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import androidx.lifecycle.Lifecycle

internal class LifecycleStartedLauncher(
    private val fragment: StoriesPlayerFragment,
) {

    suspend fun launch() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            StoryPlayerFlowCollector(fragment).run()
        }
    }
}
