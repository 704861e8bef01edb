package ag.obraria.avvplayer.player.mediasession;

import org.jetbrains.annotations.NotNull;

/** Notified with a changed media session. */
public interface SessionListener {

    /**
     * Receives the whole session, so getType() tells local from cast.
     */
    void onSessionChanged(@NotNull MediaSession session);
}
