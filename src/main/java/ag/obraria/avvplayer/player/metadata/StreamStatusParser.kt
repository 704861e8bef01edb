/*
 * Turns a status response body into a StreamStatus; missing flags read as false, so "{}" yields
 * PRE.
 */
package ag.obraria.avvplayer.player.metadata

import ag.obraria.avvplayer.task.parser.TextParser
import org.json.JSONObject

class StreamStatusParser : TextParser<StreamStatus> {
    override fun parse(input: String): StreamStatus {
        // The JSONObject constructor throws JSONException on text that is not a JSON object.
        val it = JSONObject(input)
        return StreamStatus.fromLiveFlags(it.optBoolean("isLive"), it.optBoolean("isDelivered"))
    }
}
