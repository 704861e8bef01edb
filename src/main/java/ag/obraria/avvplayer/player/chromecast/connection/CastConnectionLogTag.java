/*
 * Holds a private log tag string for Cast connection logging.
 */
package ag.obraria.avvplayer.player.chromecast.connection;

import org.jetbrains.annotations.NotNull;

public final class CastConnectionLogTag {
  @NotNull private static final String tag = "AVVCastConnection";
}
