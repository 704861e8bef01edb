package ag.obraria.avvplayer.player.states;

import ag.obraria.avvplayer.player.advertisement.AdStateInfo;
import ag.obraria.avvplayer.player.mediasession.MediaSessionProvider;
import ag.obraria.avvplayer.player.mediasession.PlaybackState;
import obraria.avvplayer.player.mediasession.heartbeat.HeartbeatState;
import ag.obraria.avvplayer.player.modes.PlayerMode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Read-only view of player component states.
 */
public interface PlayerStateSource {
    /**
     * Only getState is non-null; every other getter here may return null, so check before use.
     */
    @NotNull
    InitState getState();

    @Nullable
    ErrorState getSessionState();

    @Nullable
    PlayerMode getModeSettings();


    /**
     * Returns the current media session provider.
     *
     * @return the current {@link MediaSessionProvider}
     */
    @Nullable
    MediaSessionProvider getMediaSessionProvider();


    /**
     * Provides access to the current playback state.
     *
     * @return current {@link PlaybackState} implementation
     */
    @Nullable
    PlaybackState getMediaSessionBridge();

    /**
     * This returns a HeartbeatState, and getAdController returns an AdStateInfo.
     */
    @Nullable
    HeartbeatState getHeartbeatController();

    @Nullable
    AdStateInfo getAdController();
}
