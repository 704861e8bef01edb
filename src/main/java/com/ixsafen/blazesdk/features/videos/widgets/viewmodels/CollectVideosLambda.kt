package com.ixsafen.blazesdk.features.videos.widgets.viewmodels

import com.ixsafen.blazesdk.features.videos.repos.VideosRepository2
import kotlinx.coroutines.flow.collectLatest

internal class CollectVideosLambda(private val viewModel: VideosWidgetViewModel) {
    /**
     * A newer expiry map cancels any check still running for the previous one.
     */
    suspend operator fun invoke() = VideosRepository2.assetsExpiryTimesFlow.collectLatest {
        ExpiredEntryCleanupLambda(viewModel).invoke(it)
    }
}
