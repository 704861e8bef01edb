/*
 * Clears this widget's view-model state, reloads its stories, then drops the stored data-source
 * job reference.
 */
package com.ixsafen.blazesdk.features.stories.widgets.viewmodels

internal class ClearWidgetStateSuspendLambda(private val viewModel: StoriesWidgetViewModel) {
    suspend operator fun invoke() {
        viewModel.clearWidgetState()
        viewModel.loadStories()
        viewModel.dataSourceJob = null
    }
}
