package com.ixsafen.blazesdk.players.models;

/**
 * Placeholder state with no data; reuse the shared instance where possible.
 */
public final class ReadyPlayerState extends PlayerPlaceholderModel.PlaceholderState {
    public static final ReadyPlayerState instance = new ReadyPlayerState();

    public ReadyPlayerState() {
        super(null);
    }
}
