package com.ixsafen.blazesdk.features.moments.players.ui

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the view model's block state flow and applies each value to the player.
 */
internal class ViewModelFlowCollector(
    private val player: MomentsPlayerRenderer
) {
    suspend fun run() {
        with(player.viewModel) {
            // collectLatest cancels work on a value still being applied when a newer block state
            // arrives.
            blockState.collectLatest { blockState ->
                BlockStateCollector(
                    player = player
                ).collect(blockState)
            }
        }
    }
}
