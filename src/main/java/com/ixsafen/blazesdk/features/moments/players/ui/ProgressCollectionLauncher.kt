/*
 * Forwards each progress value to collectProgress, cancelling an unfinished update when a newer
 * value arrives.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import kotlinx.coroutines.flow.collectLatest

internal suspend fun MomentsPlayerRenderer.launchProgressCollection() {
    viewModel.progressHolder.flow.collectLatest { progress ->
        collectProgress(progress)
    }
}
