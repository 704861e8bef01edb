/*
 * Clears the repository entry that belongs to this widget.
 */
package com.ixsafen.blazesdk.features.videos.widgets.viewmodels

internal class RefreshVideosLambda(private val viewModel: VideosWidgetViewModel) {
    suspend operator fun invoke() {
        // The entry is keyed by the view model's widgetId().
        viewModel.repository.clearEntry(viewModel.widgetId())
    }
}
