package com.ixsafen.blazesdk.features.videos.widgets.viewmodels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// The updated entry ids of the videos repository, narrowed to this widget's own id.
internal class EntryUpdateFilter(
    private val upstream: Flow<String>,
    private val viewModel: VideosWidgetViewModel
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(IdFilteringCollector(collector, viewModel))
    }
}
