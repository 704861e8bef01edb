/*
 * A Playable.ContentData case with no fields of its own, shared through instance.
 */
package com.ixsafen.blazesdk.players.models;

public final class EmptyPlaybackState extends Playable.ContentData {
    public static final EmptyPlaybackState instance = new EmptyPlaybackState();

    public EmptyPlaybackState() {
        super(null);
    }
}
