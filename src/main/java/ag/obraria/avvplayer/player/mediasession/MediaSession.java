/*
 * Declares the full session contract: the inherited playback and transport commands, plus release
 * state, enabling, the owning manager, session type and listener registration.
 */
package ag.obraria.avvplayer.player.mediasession;

import org.jetbrains.annotations.NotNull;

/** Player session contract. */
public interface MediaSession extends PlaybackController, TransportCallbacks {

    boolean isReleased();

    void release();

    boolean isActive();

    void setEnabled(boolean active);

    @NotNull
    SessionManager getManager();

    @NotNull
    SessionType getType();

    void addListener(@NotNull SessionListener sessionListener);
}
