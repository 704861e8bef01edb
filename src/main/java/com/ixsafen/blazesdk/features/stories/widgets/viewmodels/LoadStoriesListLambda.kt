/*
 * Reads this widget's stories from the repository, converts them to widget models and posts them
 * as a Success state. The lookup uses the view model's widget id.
 */
package com.ixsafen.blazesdk.features.stories.widgets.viewmodels

import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import com.ixsafen.blazesdk.widgets.viewmodels.BaseWidgetViewModel

internal class LoadStoriesListLambda(private val viewModel: StoriesWidgetViewModel) {
    suspend operator fun invoke(id: String) {
        val result = StoriesRepositoryImpl.getStories(viewModel.widgetId())
        viewModel.items.postValue(BaseWidgetViewModel.State.Success(viewModel.toWidgetModels(result)))
    }
}
