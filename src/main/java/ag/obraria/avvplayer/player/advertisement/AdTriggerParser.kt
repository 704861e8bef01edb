/*
 * Turns an ad trigger response body into a list of ads by reading up to activeSlots entries of
 * trigger.slots and keeping those the advertisement parser accepts; text that is not JSON gives an
 * empty list.
 */
package ag.obraria.avvplayer.player.advertisement

import ag.obraria.avvplayer.task.parser.TextParser
import ag.obraria.avvplayer.util.isJsonString
import org.json.JSONObject

internal class AdTriggerParser : TextParser<List<Advertisement>> {

    override fun parse(input: String): List<Advertisement> {
        val ads = mutableListOf<Advertisement>()
        if (input.isJsonString()) {
            val jObject = JSONObject(input)
            val maxNumOfAds = jObject.optInt("activeSlots", 0)
            val trigger = jObject.optJSONObject("trigger")
            val slots = trigger?.optJSONArray("slots")
            slots?.let {
                // Caps the count at the slots length, so activeSlots 5 with 3 slots reads 3; a
                // missing activeSlots gives 0 and no ads.
                val adCount = if (maxNumOfAds > slots.length()) slots.length() else maxNumOfAds
                for (i in 0 until adCount) {
                    val adItem = slots.getJSONObject(i)
                    AdvertisementParser().parseAdvertisement(adItem)?.let {
                        ads.add(it)
                    }
                }
            }
        }
        return ads
    }
}
