/*
 * Replaces the view model's video list with the repository's cached videos for this widget.
 */
package com.ixsafen.blazesdk.features.videos.widgets.viewmodels

internal class LoadVideoListLambda(private val viewModel: VideosWidgetViewModel) {
    suspend operator fun invoke(id: String) {
        // The cache is looked up by the view model's widgetId().
        viewModel.updateVideos(viewModel.repository.getCachedVideos(viewModel.widgetId()))
    }
}
