/*
 * Declares callbacks for a started Cast session and for string messages arriving on a session.
 */
package ag.obraria.avvplayer.player.chromecast.connection;

import com.google.android.gms.cast.framework.CastSession;

import org.jetbrains.annotations.NotNull;

public interface CastConnectionCallbacks {
  void onSessionStarted(@NotNull CastSession session);
  void onSessionMessage(@NotNull CastSession session, @NotNull String message);
}
