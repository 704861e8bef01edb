package com.ixsafen.blazesdk.players

/**
 * The repository a player takes its content from and reports back to (likes, playback positions,
 * where viewing stopped).
 */
internal interface PlaybackHost
