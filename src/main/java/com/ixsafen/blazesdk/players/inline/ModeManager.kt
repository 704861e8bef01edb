package com.ixsafen.blazesdk.players.inline

/**
 * Manages the current display mode of the inline player view.
 * Tracks whether the container is showing the player, placeholder, or neither.
 */
internal class ModeManager {
    /**
     * Starts as EMPTY, so neither fade runs until a mode is set.
     */
    var mode: PlayerItem = PlayerItem.EMPTY

    fun isMode(check: PlayerItem) = mode == check
}
