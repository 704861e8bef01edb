/*
 * Posts the index stored under this widget's id, or null when the map holds no such entry.
 */
package com.ixsafen.blazesdk.features.stories.widgets.viewmodels

internal class PostSelectedIndexLambda(private val viewModel: StoriesWidgetViewModel) {
    suspend operator fun invoke(entries: HashMap<String, Int>) {
        val entry = entries.entries.firstOrNull { it.key == viewModel.widgetId() }
        viewModel.selectedIndex.postValue(entry?.value)
    }
}
