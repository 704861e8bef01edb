package com.ixsafen.blazesdk.players.contracts

/**
 * Represents the player's playback configuration.
 */
internal data class Config(
    val loopVideos: Boolean,
    val dominantVideoType: DominantVideoType,
)
