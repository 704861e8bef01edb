/*
 * Turns the "advertisement" section of a JSON config into an AdvertisementConfiguration. parse
 * first reads the scalar settings from that section. It then fills the default schedule from the
 * prerolls, invideos and postrolls arrays, and the premium schedule from the same arrays under a
 * nested "premium" object. Each array entry goes through AdvertisementParser, and callbacks hand
 * each result to a builder method.
 */
package ag.obraria.avvplayer.player.advertisement

import ag.obraria.avvplayer.config.ConfigSectionParser
import ag.obraria.avvplayer.util.onBoolean
import ag.obraria.avvplayer.util.onInt
import ag.obraria.avvplayer.util.onString
import ag.obraria.avvplayer.util.parseBoolean
import org.json.JSONException
import org.json.JSONObject

class AdvertisementConfigurationParser : ConfigSectionParser<AdvertisementConfiguration> {
    /**
     * A missing or non-array key gives zero iterations. Entries that are not objects, or that lack
     * id or url, come back null and are skipped, so the rest keep their order.
     */
    private fun parseAdvertisementList(obj: JSONObject, key: String, onAd: (ad: Advertisement) -> Unit) {
        val list = obj.optJSONArray(key)
        for (i in 0 until (list?.length() ?: 0)) {
            val adObj = list?.optJSONObject(i)
            val ad = AdvertisementParser().parseAdvertisement(adObj)
            if (ad != null) {
                onAd(ad)
            }
        }
    }

    private fun parseMidRollList(obj: JSONObject, onAd: (ad: Advertisement) -> Unit) {
        parseAdvertisementList(obj, "invideos", onAd)
    }

    private fun parsePostRollList(obj: JSONObject, onAd: (ad: Advertisement) -> Unit) {
        parseAdvertisementList(obj, "postrolls", onAd)
    }

    private fun parsePreRollList(obj: JSONObject, onAd: (ad: Advertisement) -> Unit) {
        parseAdvertisementList(obj, "prerolls", onAd)
    }

    @Throws(JSONException::class)
    override fun parse(json: JSONObject): AdvertisementConfiguration {
        val root = json.optJSONObject("advertisement")
        val builder = AdvertisementConfiguration.Builder()
        // Without an advertisement section, the builder defaults come back unchanged: ads
        // disabled, client "ima" and empty schedules.
        if (root != null) {
            // pauseEnabled is always set through parseBoolean, unlike the other scalars, which go
            // through the on* callbacks.
            builder.setPauseEnabled(root.parseBoolean("pauseEnabled"))
            root.onInt("skipTime") { builder.setSkipTimer(it) }
            root.onBoolean("skipEnabled") { builder.setSkipEnabled(it) }
            root.onBoolean("enabled") { builder.setEnabled(it) }
            root.onString("client") { builder.setClient(it) }
            root.onString("adTriggerUrl") { builder.setAdTriggerUrl(it) }
            parsePreRollList(root) { builder.addDefaultPreRoll(it) }
            parseMidRollList(root) { builder.addDefaultMidRoll(it) }
            parsePostRollList(root) { builder.addDefaultPostRoll(it) }

            // Only ad lists are read from the premium object, so skip, pause and client come from
            // the root alone.
            root.optJSONObject("premium")
                ?.let {
                    parsePreRollList(it) { ad -> builder.addPremiumPreRoll(ad) }
                    parseMidRollList(it) { ad -> builder.addPremiumMidRoll(ad) }
                    parsePostRollList(it) { ad -> builder.addPremiumPostRoll(ad) }
                }
        }

        return builder.build()
    }
}
