package com.ixsafen.blazesdk.players.contracts

/** The view side of a player: what a player screen shows its video manager's picture in. */
internal interface PlayerRendererBridge {
    /** Leaves the view without a player (nothing is released). */
    fun detachPlayer()
}
