/*
 * Reads which stream URL provider to use from config JSON. A streamUrlProviderInfo object wins;
 * otherwise the legacy top-level streamUrl is wrapped for the Base provider.
 */
package ag.obraria.avvplayer.streamurlproviding

import ag.obraria.avvplayer.config.ConfigSectionParser
import org.json.JSONObject

class StreamUrlProviderInfoParser : ConfigSectionParser<StreamUrlProviderInfo> {
  /**
   * Copies top-level entries only, so nested JSONObject or JSONArray values stay as JSON objects.
   */
  private fun toMap(json: JSONObject): Map<String, Any> {
    val keysItr: Iterator<String> = json.keys()
    val map: MutableMap<String, Any> = HashMap()

    while (keysItr.hasNext()) {
      val key = keysItr.next()
      val value = json[key]
      map[key] = value
    }
    return map
  }

  override fun parse(json: JSONObject): StreamUrlProviderInfo {
    val data: HashMap<String, Any>
    val providerClassName: String
    val legacyStreamUrl = json.optString("streamUrl")
    val streamUrlProviderInfo = json.optJSONObject("streamUrlProviderInfo")

    if (streamUrlProviderInfo != null) {
      // getString throws a JSONException when providerClass is missing, unlike the optional
      // fields, and a missing data object gives an empty map.
      providerClassName = streamUrlProviderInfo.getString("providerClass")
      val dataJsonObject = streamUrlProviderInfo.optJSONObject("data") ?: JSONObject()
      data = HashMap(toMap(dataJsonObject))
    } else {
      data = HashMap()
      // A missing streamUrl is stored as an empty string, since optString returns "" rather than
      // null.
      data["streamUrl"] = legacyStreamUrl
      providerClassName = ProviderNames.BASE
    }

    return StreamUrlProviderInfo(providerClassName, data)
  }
}
