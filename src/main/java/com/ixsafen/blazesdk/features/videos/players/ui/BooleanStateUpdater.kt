package com.ixsafen.blazesdk.features.videos.players.ui

internal suspend fun BooleanStateUpdater(fragment: PlayerFragment, muteState: Boolean) {
    fragment.run {
        val _binding = fragment.binding
        // Mute changes arriving before the binding is ready are discarded, not replayed later.
        if (!isBindingReady) {
            return@run
        }

        adapter?.updateMuteAndPreload(
            muteState = muteState,
            currentVideoIndex = _binding.pager.currentItem
        )
    }
}
