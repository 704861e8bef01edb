package com.ixsafen.blazesdk.features.stories.players.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

/**
 * Coroutine lambda that collects player state updates from the ViewModel in the Fragment lifecycle.
 *
 * This lambda is responsible for:
 * - Collecting player state updates from the ViewModel when the Fragment is in the STARTED state
 * - Passing the collected state to the [ViewModelStateCollector] for processing
 */
internal class LifecycleFlowLambda(private val fragment: StoriesPlayerFragment) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // Collection pauses below STARTED and resumes on return; collect suspends, so invoke
        // returns only when the flow completes or is cancelled.
        fragment.viewModel.playerStateFlow
            .flowWithLifecycle(fragment.lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .collect(ViewModelStateCollector(fragment))
    }
}
