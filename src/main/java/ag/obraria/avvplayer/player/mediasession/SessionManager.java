/*
 * Collects state, track, event and progress callbacks from media sessions, and
 * MediaSession.getManager returns it.
 */
package ag.obraria.avvplayer.player.mediasession;

import ag.obraria.avvplayer.player.states.PlayerStateInfo;
import ag.obraria.avvplayer.player.tracks.AVVTracks;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Receives state, track and progress updates of media sessions. */
public interface SessionManager {
    /**
     * State and progress updates name their source session, but track changes and events do not.
     */
    void onStateUpdated(@NotNull MediaSession mediaSession,
                        @NotNull PlayerStateInfo stateInfo);

    void onTracksChanged(@NotNull AVVTracks tracks);

    @NotNull
    Set<MediaSession> getSessions();

    void release();

    void onEvent(@Nullable Object event);

    /**
     * Also reports buffering, duration and live time, with isLive marking a live stream.
     */
    void onProgressUpdated(
        @NotNull MediaSession mediaSession,
        long position,
        long bufferProgress,
        long duration,
        long liveTime,
        boolean isLive
    );
}
