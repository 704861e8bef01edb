package com.ixsafen.blazesdk.players.inline

/**
 * What an inline player container shows: nothing yet, the embedded player, or the placeholder
 * (the preview of where viewing stopped) in the player's place.
 */
internal enum class PlayerItem {
    EMPTY,
    PLAYER,
    PLACEHOLDER,
}
