/*
 * Passes on to the next collector only the id strings that equal this view model's widget id.
 */
package com.ixsafen.blazesdk.features.videos.widgets.viewmodels

import kotlinx.coroutines.flow.FlowCollector

internal class IdFilteringCollector(
    private val downstream: FlowCollector<String>,
    private val viewModel: VideosWidgetViewModel
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Any other id is dropped without error.
        if (value == viewModel.widgetId()) downstream.emit(value)
    }
}
