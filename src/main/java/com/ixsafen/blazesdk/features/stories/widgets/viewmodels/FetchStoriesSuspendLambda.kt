/*
 * Asks the shared stories repository to fetch stories for this view model's widget id.
 */
package com.ixsafen.blazesdk.features.stories.widgets.viewmodels

import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl

class FetchStoriesSuspendLambda(private val viewModel: StoriesWidgetViewModel) {
    suspend operator fun invoke() {
        StoriesRepositoryImpl.instance.fetchStories(viewModel.widgetId())
    }
}
