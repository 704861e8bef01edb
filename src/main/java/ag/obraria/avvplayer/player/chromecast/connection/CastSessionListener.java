/*
 * Declares a callback that receives CastProgress updates for a Cast session.
 */
package ag.obraria.avvplayer.player.chromecast.connection;

import org.jetbrains.annotations.NotNull;

public interface CastSessionListener {
  void onSessionUpdate(@NotNull CastProgress progress);
}
