/*
 * Turns the optional customUserMessages JSON object into a CustomUserMessages with one entry per
 * key; if the section is missing, the result is empty.
 */
package ag.obraria.avvplayer.player.customMessage

import ag.obraria.avvplayer.config.ConfigSectionParser
import org.json.JSONException
import org.json.JSONObject

class CustomUserMessagesParser : ConfigSectionParser<CustomUserMessages> {

    @Throws(JSONException::class)
    override fun parse(json: JSONObject): CustomUserMessages {
        val builder = CustomUserMessages.Builder()

        json.optJSONObject("customUserMessages")?.let { msgJson ->
            val iterator = msgJson.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                // Values that are not strings, such as numbers, nested objects or JSON null, are
                // stored as an empty string.
                builder.addMessage(key, msgJson.get(key) as? String ?: "")
            }
        }

        return builder.build()
    }
}
