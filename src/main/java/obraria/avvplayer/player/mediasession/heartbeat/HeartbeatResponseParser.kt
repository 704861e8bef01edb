/*
 * Turns a reply body into a HeartbeatResponse. It accepts either a status-based object or one with
 * a boolean success flag; every other input becomes an error response instead of throwing.
 */
package obraria.avvplayer.player.mediasession.heartbeat

import ag.obraria.avvplayer.task.parser.TextParser
import org.json.JSONException
import org.json.JSONObject

class HeartbeatResponseParser : TextParser<HeartbeatResponse> {
    override fun parse(input: String): HeartbeatResponse {
        val json = try {
            // Malformed text falls back to an empty object, which reaches the last branch below.
            JSONObject(input)
        } catch (jsonException: JSONException) {
            // If json parsing fails return default object as if an error occured -> status "error".
            JSONObject()
        }

        return when {
            // Fields missing beside status take the defaults given, so {"status":"ok"} yields a
            // non-success reply with code 0.
            json.has("status") -> HeartbeatResponse(
                json.optString("status", "error"),
                json.optString("message", ""),
                json.optString("data", ""),
                json.optInt("code", 0)
            )
            json.has("success") -> HeartbeatResponse(
                if (json.optBoolean("success")) "success" else "error",
                "",
                "",
                0
            )
            else -> HeartbeatResponse(
                "error",
                "",
                "",
                0
            )
        }
    }

}
