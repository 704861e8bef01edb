/*
 * Builds a TimeSkipConfig from a JSON config section. It starts from the builder defaults and
 * overrides each setting only when onInt or onBoolean passes a value to its callback.
 */
package ag.obraria.avvplayer.player.controls

import ag.obraria.avvplayer.config.ConfigSectionParser
import ag.obraria.avvplayer.util.onBoolean
import ag.obraria.avvplayer.util.onInt
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.TimeUnit

//{"seekButtonSeconds":"30","enableSeekBehind":"true","enableSeekForward":"true","enableTime":"true","enableProgressBar":"true","controlBarHideDelay":"15"}
class TimeSkipParser : ConfigSectionParser<TimeSkipConfig> {

    companion object {
        // generic keys
        private const val SEEK_BUTTON_SECONDS_KEY = "seekButtonSeconds"
        private const val ENABLE_SEEK_BEHIND_KEY = "enableSeekBehind"
        private const val ENABLE_SEEK_FORWARD_KEY = "enableSeekForward"
        private const val ENABLE_PROGRESSBAR_KEY = "enableProgressBar"
        /**
         * The JSON key "enableTime" controls the time labels, even though its name is shorter than
         * the setting it feeds.
         */
        private const val ENABLE_TIME_LABELS_KEY = "enableTime"
        private const val CONTROL_BAR_HIDE_DELAY_MS = "controlBarHideDelay"
    }

    @Throws(JSONException::class)
    override fun parse(json: JSONObject): TimeSkipConfig {

        val builder = TimeSkipConfig.TimeSkipBuilder()
        json.onInt(SEEK_BUTTON_SECONDS_KEY) { builder.setSeekButtonSeconds(it) }
        json.onBoolean(ENABLE_SEEK_BEHIND_KEY) { builder.setEnableSeekBehind(it) }
        json.onBoolean(ENABLE_SEEK_FORWARD_KEY) { builder.setEnableSeekForward(it) }
        json.onBoolean(ENABLE_PROGRESSBAR_KEY) { builder.setEnableProgressbar(it) }
        json.onBoolean(ENABLE_TIME_LABELS_KEY) { builder.setEnableTimeLabels(it) }
        // The delay is read as whole seconds and converted to milliseconds, so 15 becomes 15000;
        // without this key the builder's 5000 ms default stays.
        json.onInt(CONTROL_BAR_HIDE_DELAY_MS) { builder.setControlBarHideDelay(it.toLong(),TimeUnit.SECONDS) }
        return builder.build()
    }
}
