/*
 * Collects the repository's map of selected indexes and posts this widget's entry. collectLatest
 * drops an unfinished post when a newer map is emitted.
 */
package com.ixsafen.blazesdk.features.stories.widgets.viewmodels

import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import kotlinx.coroutines.flow.collectLatest

internal class ObserveIndexSuspendLambda(private val viewModel: StoriesWidgetViewModel) {
    suspend operator fun invoke() {
        StoriesRepositoryImpl.selectedIndexes.collectLatest(PostSelectedIndexLambda(viewModel)::invoke)
    }
}
