/*
 * A PlaybackStrategy carrying only an integer priority fixed at construction.
 */
package com.ixsafen.blazesdk.players.strategies;

public final class IndexedStrategy implements PlaybackStrategy {
    public final int priority;

    public IndexedStrategy(int priority) {
        this.priority = priority;
    }
}
