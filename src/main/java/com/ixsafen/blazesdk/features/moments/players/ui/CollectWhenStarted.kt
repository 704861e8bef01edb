/*
 * While the renderer is started, forwards each player container state to the adapter as preview
 * visibility for the pager's current page.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectWhenStarted(fragment: MomentsPlayerRenderer) {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        fragment.viewModel.playerContainerStateFlow.collectLatest {
            val binding = fragment.binding
            // A state skipped here is not retried; only the next emission is applied.
            if (!fragment.canUpdate()) return@collectLatest
            val adapter = fragment.momentsAdapter ?: return@collectLatest
            adapter.updatePreviewVisibility(binding.blazeMomentsPager.currentItem, it)
        }
    }
}
