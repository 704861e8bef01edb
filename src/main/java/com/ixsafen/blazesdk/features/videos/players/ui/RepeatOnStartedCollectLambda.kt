/*
 * Pushes each overlay state to the player on the current pager page while the lifecycle is
 * STARTED.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.collectLatest

private suspend fun RepeatOnStartedCollectLambda(playerUi: VideoPlayerFragment) {
    playerUi.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // collectLatest drops work for an older overlay value once a newer one arrives.
        playerUi.viewModel.overlayState.collectLatest { currentOverlay ->
            if (!playerUi.isPlayerActive()) return@collectLatest
            val adapter = playerUi.playerAdapter ?: return@collectLatest
            // The page is read per value, so it follows scrolling.
            val pos = playerUi.binding.viewPager.currentItem
            adapter.updatePlayerOverlayAndPreload(pos, currentOverlay)
        }
    }
}
