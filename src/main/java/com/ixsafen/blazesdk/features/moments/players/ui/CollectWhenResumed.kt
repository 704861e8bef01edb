/*
 * Each time the renderer reaches resumed, pushes the given play-button state to the adapter for
 * whichever page the pager currently shows.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import androidx.lifecycle.Lifecycle
import com.ixsafen.blazesdk.players.viewmodels.PlayerPlayButtonState

internal suspend fun collectWhenResumed(fragment: MomentsPlayerRenderer, state: PlayerPlayButtonState) {
    fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        val binding = fragment.binding
        // If canUpdate is false or no adapter exists yet, nothing is applied until the next
        // resume.
        if (!fragment.canUpdate()) return@repeatOnLifecycle
        val adapter = fragment.momentsAdapter ?: return@repeatOnLifecycle
        adapter.updatePlayButtonState(state, binding.blazeMomentsPager.currentItem)
    }
}
