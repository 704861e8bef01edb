/*
 * Posts to the view model the selected index that the shared map holds for this widget.
 */
package com.ixsafen.blazesdk.features.videos.widgets.viewmodels

internal class PostSelectedIndexLambda(private val viewModel: VideosWidgetViewModel) {
    suspend operator fun invoke(data: HashMap<String, Int>) {
        val index = data.entries.firstOrNull { it.key == viewModel.widgetId }?.value
        // If the map has no entry for this widget, null is posted.
        viewModel.selectedIndex.postValue(index)
    }
}
