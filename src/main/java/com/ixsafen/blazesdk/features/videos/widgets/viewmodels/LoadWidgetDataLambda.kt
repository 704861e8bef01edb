/*
 * Loads the widget's data by preparing the view model and then fetching its videos.
 */
package com.ixsafen.blazesdk.features.videos.widgets.viewmodels

internal class LoadWidgetDataLambda(private val viewModel: VideosWidgetViewModel) {
    suspend operator fun invoke() {
        viewModel.prepare()
        viewModel.fetchVideos()
        // This line runs only after fetchVideos returns normally, so an exception or cancellation
        // leaves videosJob set.
        viewModel.videosJob = null
    }
}
