/*
 * Stateless PlayerAction offered as a shared INSTANCE; its constructor passes null upward.
 */
package com.ixsafen.blazesdk.players.viewmodels;

public final class ReadyState extends PlayerAction {

    public static final ReadyState INSTANCE = new ReadyState();

    public ReadyState() {
        super(null);
    }
}
