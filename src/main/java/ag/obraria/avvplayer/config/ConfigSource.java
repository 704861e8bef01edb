package ag.obraria.avvplayer.config;

import io.reactivex.rxjava3.core.Single;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Source that loads the {@link AvvConfig}.
 */
public interface ConfigSource extends Serializable {

  /**
   * Loads the {@link AvvConfig} instance.
   *
   * @return a source which emits the {@link ag.obraria.avvplayer.config.AvvConfig} instance.
   */
  @NotNull
  Single<AvvConfig> load();
}
