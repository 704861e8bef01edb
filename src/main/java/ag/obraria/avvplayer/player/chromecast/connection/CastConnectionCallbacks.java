package ag.obraria.avvplayer.player.chromecast.connection;

import com.google.android.gms.cast.framework.f;

import org.jetbrains.annotations.NotNull;

public interface CastConnectionCallbacks {
  void onSessionStarted(@NotNull f session);
  /**
   * Delivers the raw string payload together with the session it arrived on.
   */
  void onSessionMessage(@NotNull f session, @NotNull String message);
}
