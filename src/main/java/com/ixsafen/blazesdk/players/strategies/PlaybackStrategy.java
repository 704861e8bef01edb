/*
 * Member-less interface serving as the common type of strategies such as IndexedStrategy.
 */
package com.ixsafen.blazesdk.players.strategies;

public interface PlaybackStrategy {
}
