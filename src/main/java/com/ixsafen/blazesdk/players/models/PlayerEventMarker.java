package com.ixsafen.blazesdk.players.models;

/**
 * Specifies the internal API used by the Blaze players events
 */
public interface PlayerEventMarker {
}
