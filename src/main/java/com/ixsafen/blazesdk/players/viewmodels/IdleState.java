/*
 * Stateless PlayerAction offered as a shared INSTANCE; its constructor passes null upward.
 */
package com.ixsafen.blazesdk.players.viewmodels;

public final class IdleState extends PlayerAction {

    public static final IdleState INSTANCE = new IdleState();

    public IdleState() {
        super(null);
    }
}
