package ag.obraria.avvplayer.config;

import ag.obraria.avvplayer.player.feature.FeatureType;

import org.jetbrains.annotations.NotNull;

/**
 * {@link Config} tied to a player {@link FeatureType}.
 */
public interface FeatureConfig<T> extends Config<T> {
  /**
   * Names the player feature this config applies to; it must not return null.
   */
  @NotNull
  FeatureType getFeature();

  /**
   * Sets the enabled state of the config.
   *
   * @param value enabled state.
   */
  void setAccessGranted(boolean value);
}
