/*
 * A PlaceholderState case with no fields of its own, shared through instance.
 */
package com.ixsafen.blazesdk.players.models;

public final class IdlePlayerState extends PlayerPlaceholderModel.PlaceholderState {
    public static final IdlePlayerState instance = new IdlePlayerState();

    public IdlePlayerState() {
        super(null);
    }
}
