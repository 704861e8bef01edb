package com.ixsafen.blazesdk.players.models;

/**
 * Reads playing status and queue position, and sets mute and quality for the current item.
 */
public interface PlaybackSettings {
    /**
     * Specifies whether the playback is playing.
     */
    boolean isPlaying();

    /**
     * Specifies the number of items in the playback queue.
     */
    int getCount();

    /**
     * Specifies the current item index in the playback queue.
     */
    int getCurrentIndex();

    /**
     * Sets whether the playback is muted.
     */
    void setMuted(boolean muted);

    /**
     * Sets the playback quality of the current item.
     */
    void setQuality(int qualityLevel);
}
