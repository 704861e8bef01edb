package com.ixsafen.blazesdk.features.moments.players.ui

/**
 * Re-syncs the adapter with the pager's current page: refreshes that page and its
 * neighbours, then runs [MomentsPlayerAdapter.pauseCurrentPlayer] for it.
 * Does nothing while pages can't be synced.
 */
internal suspend fun MomentsPlayerRenderer.syncPlayerPage() {
    if (!canSyncPages) return
    // Neighbours are refreshed before the captions button update; currentItem is read again for
    // each call.
    adapter?.refreshNeighbors(pagerBinding.viewPager.currentItem)
    adapter?.pauseCurrentPlayer(pagerBinding.viewPager.currentItem)
}
