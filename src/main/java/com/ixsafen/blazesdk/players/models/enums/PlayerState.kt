package com.ixsafen.blazesdk.players.models.enums

/** What a player's video manager reports to the player screen. */
enum class PlayerState {
    STATE_IDLE,
    STATE_BUFFERING,
    STATE_READY,
    STATE_PLAYING,
    STATE_TO_PLAY,
    STATE_TO_PAUSE,
    STATE_AD_IS_LOADED,
    /** The current content's assets expired; the player moves on. */
    ASSETS_EXPIRED,
    /** The current content played to its end. */
    PLAYER_COMPLETED,
    /** Loading failed for want of a connection. */
    NETWORK_ERROR,
}
