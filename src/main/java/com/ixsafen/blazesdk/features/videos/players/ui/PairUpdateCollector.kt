package com.ixsafen.blazesdk.features.videos.players.ui

internal suspend fun PairUpdateCollector(fragment: PlayerFragment, it: Pair<Long, Long>) {
    // The pair's first value is position, its second duration.
    val (position, duration) = it
    fragment.run {
        val _binding = fragment.binding
        // Progress ticks arriving before the binding is ready are dropped, not queued.
        if (!isBindingReady) {
            return@run
        }

        adapter?.updatePositionAndPreload(
            _binding.pager.currentItem,
            position,
            duration
        )
        adapter?.updateClosedCaptionsTime(
            _binding.pager.currentItem,
            position
        )
    }
}
