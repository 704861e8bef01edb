package ag.obraria.avvplayer.player.tracks;

import org.jetbrains.annotations.NotNull;

/**
 * Listener for track updates.
 */
public interface TrackListener {
   /**
     * Called when the available track set changes.
     *
     * @param tracks latest track collection.
     */
    void onTracksChanged(@NotNull AVVTracks tracks);
}
