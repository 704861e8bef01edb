/*
 * Converts one JSON ad entry into an Advertisement, or returns null when the entry is null or
 * lacks id or url.
 */
package ag.obraria.avvplayer.player.advertisement

import org.json.JSONObject

class AdvertisementParser {

    fun parseAdvertisement(json: JSONObject?): Advertisement? {
        var result: Advertisement? = null
        if (json != null && json.has("id") && json.has("url")) {
            val id = json.optString("id")
            val url = json.optString("url")
            val builder = Advertisement.AdvertisementBuilder(id, url)
            // time and loop are optional, and with* is called only for keys that are present, so
            // absent keys keep the builder's defaults.
            if (json.has("time")) {
                builder.withTime(json.optInt("time"))
            }
            if (json.has("loop")) {
                builder.withLoop(json.optBoolean("loop"))
            }

            result = builder.build()
        }

        return result
    }
}
