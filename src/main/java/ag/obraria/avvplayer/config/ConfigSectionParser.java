package ag.obraria.avvplayer.config;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Responsible for parsing the json configuration into workable configuration entries.
 *
 * @param <OUT> {@link Config} type
 */
public interface ConfigSectionParser<OUT extends Config<OUT>> {

  /**
   * Parses given json into specified config type.
   *
   * @param json source
   * @return populated config of specified type
   * @throws JSONException in case parsing process fails.
   */
  @NotNull
  OUT parse(@NotNull JSONObject json) throws JSONException;
}
