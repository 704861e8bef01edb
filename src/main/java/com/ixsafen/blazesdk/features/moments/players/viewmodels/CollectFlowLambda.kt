/*
 * Suspends while it collects the shared EventManager event stream into a PlayerEventCollector
 * bound to this view model.
 */
package com.ixsafen.blazesdk.features.moments.players.viewmodels

import com.ixsafen.blazesdk.utils.managers.EventManager

internal class CollectFlowLambda(private val viewModel: MomentsPlayerViewModel) {
    suspend operator fun invoke() {
        EventManager.events.collect(PlayerEventCollector(viewModel))
    }
}
