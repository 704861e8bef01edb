package com.ixsafen.blazesdk.features.stories.widgets.viewmodels

import kotlinx.coroutines.flow.FlowCollector

// Passes on only the ids that belong to this widget.
internal class StoryIdFilterCollector(
    private val downstream: FlowCollector<String>,
    private val viewModel: StoriesWidgetViewModel
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Non-matching ids are dropped silently, so downstream sees only this widget's updates.
        if (value == viewModel.widgetId()) {
            downstream.emit(value)
        }
    }
}
