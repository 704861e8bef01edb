/*
 * Resyncs the player page on each view-model event while the lifecycle is at least started,
 * dropping an unfinished sync when another event arrives.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectFlowWithLifecycle(fragment: MomentsPlayerRenderer) {
    fragment.viewModel.eventsFlow
        .flowWithLifecycle(fragment.lifecycleOwner.lifecycle)
        .collectLatest { fragment.syncPlayerPage() }
}
