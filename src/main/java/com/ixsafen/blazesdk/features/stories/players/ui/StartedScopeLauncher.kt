/*
 * Reruns ContainerStateLauncher through the fragment's repeatOnLifecycleState helper whenever the
 * lifecycle reaches STARTED.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import androidx.lifecycle.Lifecycle

/** Launches sub-collectors when entering STARTED lifecycle state */
internal class StartedScopeLauncher(
    private val fragment: StoriesPlayerFragment,
) {

    suspend operator fun invoke() {
        fragment.repeatOnLifecycleState(Lifecycle.State.STARTED, ContainerStateLauncher(fragment))
    }
}
