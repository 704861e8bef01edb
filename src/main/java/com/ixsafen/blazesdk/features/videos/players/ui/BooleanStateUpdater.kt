/*
 * Sends a mute state to the adapter for the pager's current page, but only while the player is
 * active.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

internal suspend fun BooleanStateUpdater(fragment: VideosPlayer, muteState: Boolean) {
    fragment.run {
        if (!isPlayerActive()) {
            return@run
        }

        playerAdapter?.updateMuteAndPreload(
            isMuted = muteState,
            position = binding.videosPager.currentItem
        )
    }
}
