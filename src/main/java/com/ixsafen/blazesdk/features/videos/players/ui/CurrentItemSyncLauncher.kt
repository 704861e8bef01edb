/*
 * Reads the pager's current index, then asks the adapter to release and then pause the player
 * there.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

private suspend fun CurrentItemSyncLauncher(fragment: PlayerFragment) {
    val currentItem = fragment.binding.pager.currentItem

    fragment.adapter?.releasePlayerAndPreload(currentItem)
    fragment.adapter?.pausePlayerAndPreload(currentItem)
}
