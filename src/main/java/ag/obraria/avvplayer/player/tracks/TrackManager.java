package ag.obraria.avvplayer.player.tracks;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Manages track listeners and track updates.
 */
public interface TrackManager {
    /**
     * Registers a track listener.
     */
    void addTrackListener(@NotNull TrackListener trackListener);

    /**
     * Removes a previously registered track listener.
     */
    void removeTrackListener(@NotNull TrackListener trackListener);

    /**
     * Updates the current track set.
     */
    void setTracks(@NotNull AVVTracks tracks);

    /**
     * Returns the registered listeners.
     */
    @NotNull
    List<TrackListener> getTrackListeners();
}
