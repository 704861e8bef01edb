/*
 * Stateless PlayerAction exposed through a shared INSTANCE; its constructor passes null upward.
 */
package com.ixsafen.blazesdk.players.viewmodels;

public final class BufferingState extends PlayerAction {

    public static final BufferingState INSTANCE = new BufferingState();

    public BufferingState() {
        super(null);
    }
}
