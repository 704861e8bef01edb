package ag.obraria.avvplayer.player.progress;

import ag.obraria.avvplayer.player.mediasession.StreamType;
import ag.obraria.avvplayer.player.playbackoptions.PlayPosition;

import org.jetbrains.annotations.NotNull;

/**
 * Progress listener notified about playback progress.
 */
public interface ProgressListener {
   /**
     * Applies a progress update.
     *
     * @param currentMs current playback position in milliseconds.
     * @param bufferedMs current buffered position in milliseconds.
     * @param durationMs total duration in milliseconds.
     * @param liveTimeMs live time in milliseconds.
     * @param streamType current stream type for the session.
     * @param playPosition current playback options.
     */
    void onProgressChanged(
        long currentMs,
        long bufferedMs,
        long durationMs,
        long liveTimeMs,
        @NotNull StreamType streamType,
        @NotNull PlayPosition playPosition
    );
}
