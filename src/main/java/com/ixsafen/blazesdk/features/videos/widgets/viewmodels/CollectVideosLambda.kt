/*
 * Follows the repository's map of asset expiry times and, for each new map, runs the expiry check
 * for this widget.
 */
package com.ixsafen.blazesdk.features.videos.widgets.viewmodels

import com.ixsafen.blazesdk.features.videos.repos.VideosRepositoryImpl
import kotlinx.coroutines.flow.collectLatest

internal class CollectVideosLambda(private val viewModel: VideosWidgetViewModel) {
    /**
     * The call suspends for as long as the flow keeps emitting, so it needs its own coroutine.
     */
    suspend operator fun invoke() = VideosRepositoryImpl.assetsExpiryTimesFlow.collectLatest {
        ExpiredEntryCleanupLambda(viewModel).invoke(it)
    }
}
