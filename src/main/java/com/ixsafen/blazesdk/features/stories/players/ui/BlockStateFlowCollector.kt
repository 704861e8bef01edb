/*
 * Collects the view model's block state with collectLatest and hands each value to a new
 * BlockUserInteractionCollector, which shows or hides the blocking overlay.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import kotlinx.coroutines.flow.collectLatest

internal class BlockStateFlowCollector(
    private val host: StoriesPlayerFragment,
) {
    suspend fun run() {
        host.viewModel.blockState.collectLatest { value ->
            BlockUserInteractionCollector(host).emit(value)
        }
    }
}
