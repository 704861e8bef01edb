package com.ixsafen.blazesdk.features.stories.widgets.viewmodels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// The updated entry ids of the repository, narrowed to this widget's own id.
internal class StoryIdFilterFlow(
    private val upstream: Flow<String>,
    private val viewModel: StoriesWidgetViewModel
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(StoryIdFilterCollector(collector, viewModel))
    }
}
