/*
 * Follows the repository's shared map of viewed states and, for each new map, posts this widget's
 * selected index to the view model.
 */
package com.ixsafen.blazesdk.features.videos.widgets.viewmodels

import com.ixsafen.blazesdk.features.videos.repos.VideosRepositoryImpl
import kotlinx.coroutines.flow.collectLatest

internal class CollectSelectionLambda(private val viewModel: VideosWidgetViewModel) {
    /**
     * With collectLatest, work still running for an older map is cancelled as soon as a newer map
     * arrives.
     */
    suspend operator fun invoke() = VideosRepositoryImpl.viewedStatesFlow.collectLatest {
        PostSelectedIndexLambda(viewModel).invoke(it)
    }
}
