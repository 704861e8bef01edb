package com.ixsafen.blazesdk.players.models;

/**
 * Specifies the internal API used by the blaze playback models
 */
public interface PlaybackMarker {
}
