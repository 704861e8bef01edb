package com.ixsafen.blazesdk.features.moments.players.ui

import com.ixsafen.blazesdk.features.moments.players.viewmodels.MomentsPlayerViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * collectLatest drops an unfinished update once a newer progress pair arrives.
 */
internal suspend fun MomentsPlayerRenderer.launchProgressCollection() {
    (viewModel as MomentsPlayerViewModel).progressFlow.collectLatest { progress ->
        collectProgress(progress)
    }
}
