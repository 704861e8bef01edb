/*
 * Turns the configuration's optional analytics array into an AVVAnalytics and keys each object
 * entry by its handler value.
 */
package ag.obraria.avvplayer.player.analytics

import ag.obraria.avvplayer.config.ConfigSectionParser
import org.json.JSONArray
import org.json.JSONObject

internal class AnalyticsParser : ConfigSectionParser<AVVAnalytics> {
    override fun parse(json: JSONObject) = parseArray(json.optJSONArray("analytics"))

    private fun parseArray(array: JSONArray?): AVVAnalytics {
        val builder = AVVAnalytics.Builder()
        if (array != null) {
            val size = array.length()
            for (i in 0 until size) {
                val json = array.optJSONObject(i)
                if (json != null) {
                    val type = json.optString("handler")
                    // Entries that are not objects are skipped, and a repeated handler type
                    // replaces the earlier entry in the builder map.
                    builder.addHandler(type, json)
                }
            }
        }
        return builder.build()
    }
}
