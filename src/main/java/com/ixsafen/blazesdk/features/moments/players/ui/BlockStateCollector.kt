/*
 * Shows or hides the player's interaction-blocking overlay for each block-state value: a disabled
 * toggle makes the overlay visible and has it swallow taps, and an enabled toggle removes it from
 * layout.
 */
package com.ixsafen.blazesdk.features.moments.players.ui

import android.view.View
import com.ixsafen.blazesdk.players.models.DisabledToggle
import com.ixsafen.blazesdk.players.models.EnabledToggle
import com.ixsafen.blazesdk.players.models.SealedModel

/**
 * Collects and applies [SealedModel] updates to the player.
 */
internal class BlockStateCollector(
    private val player: MomentsPlayerRenderer
) {
    fun collect(blockState: SealedModel) {
        val binding = player.binding
        when (blockState) {
            DisabledToggle -> {
                binding.blazeMomentsBlockUserInteraction.apply {
                    visibility = View.VISIBLE
                    // Override the click functionality
                    setOnClickListener { }
                }
            }

            EnabledToggle -> binding.blazeMomentsBlockUserInteraction.visibility = View.GONE
        }
    }
}
