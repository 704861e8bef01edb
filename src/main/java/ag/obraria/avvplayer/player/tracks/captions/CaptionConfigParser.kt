package ag.obraria.avvplayer.player.tracks.captions

import ag.obraria.avvplayer.config.ConfigSectionParser
import org.json.JSONException
import org.json.JSONObject

/**
 * Parser for converting a json object into a [CaptionsConfig] which is used to
 * configure a list of captions.
 *
 * Sample:
 * {
 *      captions: {
 *          enabled: true,
 *          type: vtt,
 *          url: [
 *              {
 *                  language: 'en',
 *                  label: 'English',
 *                  url: 'caption_encoded_and_padded.vtt?token=',
 *              },
 *          ],
 *      },
 * }
 */
internal class CaptionConfigParser : ConfigSectionParser<CaptionsConfig> {

    /**
     * Conversion of the json into a [CaptionsConfig]
     *
     * @param json The json configuration with a captions key
     * @return A [CaptionsConfig] built from the configuration.
     */
    @Throws(JSONException::class)
    override fun parse(json: JSONObject): CaptionsConfig {
        // When a "captions" object is present, it alone decides the result. The embedded and
        // automatic flags are read only when it is absent.
        return CaptionsConfig.Builder().apply {
            json.optJSONObject("captions")?.apply {
                setEnabled(optBoolean("enabled"))
                // A missing or unrecognised type ends up as UNKNOWN through fromKey.
                setTypeName(optString("type"))
                optJSONArray("url")?.run {
                    (0 until length()).forEach { position ->
                        (get(position) as JSONObject).apply {
                            addCaption(
                                optString("language"),
                                optString("label"),
                                optString("url")
                            )
                        }
                    }
                }
            } ?: apply {
                val enableEmbeddedCC = json.optBoolean("enableEmbeddedCC", false)
                val enableAutomaticCC = json.optBoolean("enableAutomaticCC", false)

                // Either flag turns captions on as CEA-608. With neither flag set, the builder
                // defaults stay.
                if (enableEmbeddedCC || enableAutomaticCC) {
                    setEnabled(true)
                    setType(CaptionType.CEA_608)
                }
            }
        }.build()
    }
}
