package com.ixsafen.blazesdk.features.stories.players.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

/** Collects analytics events only while the lifecycle is at least STARTED. */
internal class StartedStateFlowCollector(
    private val fragment: StoriesPlayerFragment,
) {

    /**
     * Collection stops when the lifecycle drops below STARTED and restarts when it returns.
     */
    suspend operator fun invoke() {
        fragment.viewModel.analyticsEventsFlow
            .flowWithLifecycle(fragment.lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .collect(AnalyticsEvents)
    }
}
