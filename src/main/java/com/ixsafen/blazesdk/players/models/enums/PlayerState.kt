package com.ixsafen.blazesdk.players.models.enums

import androidx.media3.common.Player

/**
 * What a player's video manager reports to the player screen. The first four are the media
 * player's own states ([intValue] is the media3 state code); the rest have no code (-1).
 */
enum class PlayerState(val intValue: Int) {
    STATE_IDLE(Player.STATE_IDLE),
    STATE_BUFFERING(Player.STATE_BUFFERING),
    STATE_READY(Player.STATE_READY),
    /** The current content played to its end. */
    STATE_ENDED(Player.STATE_ENDED),
    STATE_PLAYING(-1),
    STATE_TO_PLAY(-1),
    STATE_TO_PAUSE(-1),
    STATE_AD_IS_LOADED(-1),
    /** The current content's assets expired; the player moves on. */
    STATE_ASSETS_EXPIRED(-1),
    /** Loading failed for want of a connection. */
    STATE_NO_CONNECTION(-1),
}
