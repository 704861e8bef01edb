package com.ixsafen.blazesdk.features.videos.widgets.viewmodels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.onSubscription

// The updated entry ids of the videos repository, narrowed to this widget's own id. The view model
// hears once this collector has subscribed, so its load starts only then.
internal class EntryUpdateFilter(
    private val upstream: SharedFlow<String>,
    private val viewModel: VideosWidgetViewModel
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.onSubscription { viewModel.observing.complete(Unit) }
            .collect(IdFilteringCollector(collector, viewModel))
    }
}
