package com.ixsafen.blazesdk.features.videos.widgets.viewmodels

import com.ixsafen.blazesdk.features.videos.repos.VideosRepository2
import kotlinx.coroutines.flow.collectLatest

internal class CollectSelectionLambda(private val viewModel: VideosWidgetViewModel) {
    /**
     * A newer viewed-state map cancels posting for the older one.
     */
    suspend operator fun invoke() = VideosRepository2.viewedStatesFlow.collectLatest {
        PostSelectedIndexLambda(viewModel).invoke(it)
    }
}
