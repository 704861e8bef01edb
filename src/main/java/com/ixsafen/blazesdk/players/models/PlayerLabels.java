package com.ixsafen.blazesdk.players.models;

/**
 * Specifies the internal API used by the players labels
 */
public interface PlayerLabels {
    /**
     * Label text for a player; title and subtitle are read separately.
     */
    String getTitle();

    String getSubtitle();
}
