/*
 * Sends a play-button state to the adapter for the pager's current index, but only once the
 * fragment reports its binding ready.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import com.ixsafen.blazesdk.players.viewmodels.PlayerPlayButtonState

private suspend fun ViewModelStateUpdater(fragment: PlayerFragment, it: PlayerPlayButtonState) {
    fragment.run {
        val _binding = fragment.binding
        if (!isBindingReady) {
            return@run
        }

        adapter?.updatePlayButtonAndPreload(
            playState = it,
            currentVideoIndex = _binding.pager.currentItem
        )
    }
}
