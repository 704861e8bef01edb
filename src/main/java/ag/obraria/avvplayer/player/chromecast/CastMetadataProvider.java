/*
 * Declares per-config lookups of the Cast app id, session id, media URL and custom data map.
 */
package ag.obraria.avvplayer.player.chromecast;

import ag.obraria.avvplayer.config.AvvConfig;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface CastMetadataProvider {
  @NotNull String getAppId(@NotNull AvvConfig config);
  @NotNull String getSessionId(@NotNull AvvConfig config);
  @NotNull String getMediaUrl(@NotNull AvvConfig config);
  @NotNull Map<String, String> getCustomData(@NotNull AvvConfig config);
}
