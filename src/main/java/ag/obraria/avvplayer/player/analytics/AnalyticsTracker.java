/*
 * Declares an analytics tracker contract: init takes a context, player, JSON metadata, config and
 * player id, while trackEvent and trackError take the same context, player and metadata plus a
 * config or a PlayerError.
 */
package ag.obraria.avvplayer.player.analytics;

import ag.obraria.avvplayer.config.AvvConfig;
import ag.obraria.avvplayer.player.error.PlayerError;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * Tracks player analytics events.
 */
public interface AnalyticsTracker {

  /**
   * Context and player may be null here and in both track methods, so implementations must work
   * without them.
   */
  void init(@Nullable Context context, @Nullable ExoPlayer player, @NotNull JSONObject metaData,
            @NotNull AvvConfig config, @NotNull String playerId);

  void trackEvent(@Nullable Context context, @Nullable ExoPlayer player, @NotNull JSONObject metaData,
                  @NotNull AvvConfig config);

  void trackError(@Nullable Context context, @Nullable ExoPlayer player, @NotNull JSONObject metaData,
                  @NotNull PlayerError error);

  @NotNull
  String getType();

  /**
   * Accepts a nullable player separately from init.
   */
  void attachPlayer(@Nullable ExoPlayer player);

  void start();
}
