/*
 * Interface with no members, so implementers have nothing to provide.
 */
package com.ixsafen.blazesdk.features.videos.players.ui;

public interface PlayerCallbacks {
}
