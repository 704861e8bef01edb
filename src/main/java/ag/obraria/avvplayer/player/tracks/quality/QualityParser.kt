/*
 * Builds a QualityConfig from the optional quality object of a JSON config, treating maxBitrate
 * and each label bitrate as kilobits per second. When the quality object is missing, the result
 * has the Builder defaults: disabled, no labels and an Int.MAX_VALUE cap.
 */
package ag.obraria.avvplayer.player.tracks.quality

import ag.obraria.avvplayer.config.ConfigSectionParser
import org.json.JSONObject

class QualityParser : ConfigSectionParser<QualityConfig> {

    override fun parse(json: JSONObject): QualityConfig {
        val builder = QualityConfig.Builder()
        val qualityJson = json.optJSONObject("quality") ?: return builder.build()

        if (qualityJson.has("enabled")) {
            builder.setEnabled(qualityJson.optBoolean("enabled"))
        }
        if (qualityJson.has("maxBitrate")) {
            builder.setMaxBitrate(qualityJson.optInt("maxBitrate"), BitrateUnit.KBPS)
        }
        val labelsJson = qualityJson.optJSONArray("labels")
        if (labelsJson != null) {
            for (i in 0 until labelsJson.length()) {
                val labelJson = labelsJson.getJSONObject(i)
                // Entries without a bitrate are skipped, and an entry without a label is named
                // default.
                val label = labelJson.optString("label", "default")
                if (labelJson.has("bitrate")) {
                    builder.addLabel(label, labelJson.optInt("bitrate"), BitrateUnit.KBPS)
                }
            }
        }
        return builder.build()
    }
}
