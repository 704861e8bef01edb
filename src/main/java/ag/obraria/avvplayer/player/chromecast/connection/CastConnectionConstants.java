/*
 * Holds the Cast message namespaces for stream position data, errors and heartbeats, plus a log
 * tag, as private string constants.
 */
package ag.obraria.avvplayer.player.chromecast.connection;

import org.jetbrains.annotations.NotNull;

public final class CastConnectionConstants {
  @NotNull private static final String messageChannelId = "urn:x-cast:avvpl.streamPositionData";
  @NotNull private static final String tag = "AVVCastConnection";
  @NotNull private static final String errorChannelId = "urn:x-cast:avvpl.error";
  @NotNull private static final String heartbeatChannelId = "urn:x-cast:avvpl.heartbeat";
}
