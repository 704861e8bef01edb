/*
 * Builds a FeatureConfig from one JSON section. An optional "premiumUrl" string sets the URL, and
 * each entry of the optional "premiumFeatures" array is mapped to a FeatureType and added.
 */
package ag.obraria.avvplayer.player.feature

import ag.obraria.avvplayer.config.ConfigSectionParser
import ag.obraria.avvplayer.util.onString
import org.json.JSONObject

class FeatureConfigParser : ConfigSectionParser<FeatureConfig> {
    override fun parse(json: JSONObject): FeatureConfig {
        val array = json.optJSONArray("premiumFeatures")

        val builder = FeatureConfig.Builder()

        with(json) {
            onString("premiumUrl") {
                builder.setUrl(it)
            }
        }

        array?.let {
            for (i in 0 until array.length()) {
                // The builder drops keys that map to UNKNOWN and keys that repeat. For example,
                // ["hd", "hd", "x"] yields one HD entry with access granted.
                val feature = array.getString(i)
                builder.addFeature(FeatureType.fromKey(feature))
            }
        }
        return builder.build()
    }
}
