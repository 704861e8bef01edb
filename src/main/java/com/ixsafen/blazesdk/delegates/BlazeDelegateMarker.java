package com.ixsafen.blazesdk.delegates;

/**
 * Marker interface without members.
 */
public interface BlazeDelegateMarker {
}
