package com.ixsafen.blazesdk.features.moments.widgets.viewmodels

import com.ixsafen.blazesdk.features.moments.repos.MomentsRepository
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onSubscription

internal class CollectLoadLambda(private val viewModel: MomentsWidgetViewModel) {
    suspend operator fun invoke() {
        // Only emissions for this widget's key are passed on
        val flow = MomentsRepository.refreshEventsFlow
            // The widget's load waits until this collector has subscribed (BaseWidgetViewModel.awaitReady).
            .onSubscription { viewModel.observing.complete(Unit) }
            .filter { key -> key == viewModel.currentKey() }
        val collector = LoadKeyLambda(viewModel)
        // A newer matching key cancels a load still in progress, so only the latest load updates
        // entries.
        flow.collectLatest { key -> collector(key) }
    }
}
