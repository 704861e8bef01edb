package ag.obraria.avvplayer.player.progress;

import ag.obraria.avvplayer.player.mediasession.StreamType;
import ag.obraria.avvplayer.player.playbackoptions.PlayPosition;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/** Tracks playback progress and its listeners. */
public interface ProgressTracker {
    /**
     * Reports a progress update.
     */
    void updateProgress(
        long currentMs,
        long bufferedMs,
        long durationMs,
        long liveTimeMs,
        @NotNull StreamType streamType,
        @NotNull PlayPosition playPosition
    );

    /**
     * Registers a progress listener.
     */
    void addListener(@NotNull ProgressListener listener);

    /**
     * Removes a previously registered progress listener.
     */
    void removeListener(@NotNull ProgressListener listener);

    /**
     * Returns the registered listeners.
     */
    @NotNull
    List<ProgressListener> getListeners();
}
