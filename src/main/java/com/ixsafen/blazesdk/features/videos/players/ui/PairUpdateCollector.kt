/*
 * Sends a playback position and duration for the current page to the adapter's progress and
 * caption-time updates.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

internal suspend fun PairUpdateCollector(fragment: VideosPlayer, progress: Pair<Long, Long>) {
    // The pair is read as position first, then duration.
    val (position, duration) = progress
    fragment.run {
        if (!isPlayerActive()) {
            return@run
        }

        playerAdapter?.updatePositionAndPreload(
            binding.videosPager.currentItem,
            position,
            duration
        )
        playerAdapter?.updateClosedCaptionsTime(
            binding.videosPager.currentItem,
            position
        )
    }
}
