/*
 * Reads the "endscreen" object of a JSON config into an EndScreen. Only keys that are present
 * override the builder defaults. Each object in the "related" array is parsed by
 * RelatedVideoParser. Without an "endscreen" key, the result holds only defaults.
 */
package ag.obraria.avvplayer.player.endscreen

import ag.obraria.avvplayer.config.ConfigSectionParser
import ag.obraria.avvplayer.player.endscreen.relatedvideo.RelatedVideoParser
import org.json.JSONException
import org.json.JSONObject

class EndScreenConfigParser : ConfigSectionParser<EndScreen> {

    private val endScreen = "endscreen"
    private val enabled = "enabled"
    private val countdown = "countdown"
    private val countdownTime = "countdownTime"
    private val template = "template"
    private val related = "related"

    /**
     * Present keys are read with strict getters, so a wrong type throws rather than falling back
     * to a default. For example, "countdownTime": "ten" or a non-object "endscreen" raises
     * JSONException.
     */
    @Throws(JSONException::class)
    override fun parse(json: JSONObject): EndScreen {
        return EndScreen.Builder().run {

            if (json.has(endScreen)) {
                val list = json.getJSONObject(endScreen)
                if (list.has(enabled)) {
                    setEnabled(list.getBoolean(enabled))
                }

                if (list.has(countdown)) {
                    setCountdown(list.getBoolean(countdown))
                }

                if (list.has(countdownTime)) {
                    // Taken as is with no range check, so zero or negative values reach the
                    // EndScreen.
                    setCountdownSeconds(list.getInt(countdownTime))
                }

                if (list.has(template)) {
                    setTemplate(list.getInt(template))
                }

                list.optJSONArray(related)?.let {
                    for (i in 0 until it.length()) {
                        // Non-object entries such as strings or nulls are skipped silently. Array
                        // order is kept, so the first object becomes the first related video.
                        it[i].let { relatedNode ->
                            if (relatedNode is JSONObject) {
                                addRelatedVideo(RelatedVideoParser().parse(relatedNode))
                            }
                        }
                    }
                }
            }
            build()
        }
    }
}
