/*
 * Collects updated widget ids through StoryIdFilterFlow for this view model and reloads the
 * stories list for each id that comes through. collectLatest cancels a running reload when a newer
 * id arrives.
 */
package com.ixsafen.blazesdk.features.stories.widgets.viewmodels

import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import kotlinx.coroutines.flow.collectLatest

internal class ObserveStoriesFlowSuspendLambda(private val viewModel: StoriesWidgetViewModel) {
    suspend operator fun invoke() {
        StoryIdFilterFlow(StoriesRepositoryImpl.updatedWidgetIds, viewModel)
            .collectLatest(LoadStoriesListLambda(viewModel)::invoke)
    }
}
