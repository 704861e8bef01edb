/*
 * Turns a JSON config section into a DvrConfig by overriding the builder defaults with the
 * allowDVR flag when onBoolean passes it on.
 */
package ag.obraria.avvplayer.player.controls

import ag.obraria.avvplayer.config.ConfigSectionParser
import ag.obraria.avvplayer.util.onBoolean
import org.json.JSONObject

//{ "allowDVR":"true" }
class DvrParser : ConfigSectionParser<DvrConfig> {

    companion object {
        // generic keys
        private const val ALLOW_DVR_KEY = "allowDVR"
    }

    override fun parse(json: JSONObject): DvrConfig {
        val builder = DvrConfig.DvrBuilder()

        // Only allowDvr comes from JSON, so dvrSeconds always keeps its default of -1.
        json.onBoolean(ALLOW_DVR_KEY) { builder.setAllowDvr(it) }
        return builder.build()
    }
}
