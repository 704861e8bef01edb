/*
 * Refreshes the pages around the pager's current item and pauses that item's player; does nothing
 * without an adapter.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

internal suspend fun notifyPageChanged(fragment: MomentsPlayerRenderer) {
    val savedPage = fragment.binding.blazeMomentsPager.currentItem
    fragment.momentsAdapter?.refreshNeighbors(savedPage)
    fragment.momentsAdapter?.pauseCurrentPlayer(savedPage)
}
