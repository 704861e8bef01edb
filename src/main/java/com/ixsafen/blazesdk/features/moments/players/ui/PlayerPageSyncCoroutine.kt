package com.ixsafen.blazesdk.features.moments.players.ui

/**
 * Re-syncs the adapter with the pager's current page: refreshes that page and its
 * neighbours, then runs [MomentsPlayerAdapter.pauseCurrentPlayer] for it.
 * Does nothing while pages can't be synced.
 */
internal suspend fun MomentsPlayerRenderer.syncPlayerPage() {
    if (!canUpdate()) return
    // Neighbours are refreshed before the captions button update; currentItem is read again for
    // each call.
    momentsAdapter?.refreshNeighbors(binding.blazeMomentsPager.currentItem)
    momentsAdapter?.pauseCurrentPlayer(binding.blazeMomentsPager.currentItem)
}
