/*
 * Watches player events and refreshes the native ad cache for the current index whenever the
 * current item is an ad at playback position zero.
 */
package com.ixsafen.blazesdk.features.moments.players.viewmodels

import com.ixsafen.blazesdk.players.models.PlayerItem
import kotlinx.coroutines.flow.collectLatest

private suspend fun MomentsPlayerViewModel.collectPlayerFlow() {
    // A newer event cancels any unfinished handling of the previous one.
    playerEvents.collectLatest { playerEvent ->
        val index = playerIndex()
        val item = currentPlayable()?.item
        if (item is PlayerItem.AdItem && playbackPosition == 0) {
            customNativeAdCache.update(index)
        }
    }
}
