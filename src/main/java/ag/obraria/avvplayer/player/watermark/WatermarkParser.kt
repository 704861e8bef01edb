/*
 * Turns the optional "watermark" object of a config JSON into a Watermark; a null JSON or a
 * missing object yields the Builder defaults.
 */
package ag.obraria.avvplayer.player.watermark

import org.json.JSONObject

class WatermarkParser {
  fun parse(json: JSONObject?): Watermark {
    val builder = Watermark.Builder()

    if (json != null) {
      val watermarkData = json.optJSONObject("watermark")

      if (watermarkData != null) {
        // The opt calls never throw: a missing enabled reads false, and a missing url reads as an
        // empty string.
        builder.withEnabled(watermarkData.optBoolean("enabled"))
        builder.withImageUrl(watermarkData.optString("url"))
        builder.withPosition(
          Watermark.Position.fromCode(watermarkData.optString("position"))
        )
      }
    }

    return builder.build()
  }
}
