/*
 * Turns a JSON response text into a StreamAccessResponse. parse reads the top-level status,
 * message and code with defaults. Only when "data" is a JSON object does it fill the stream-access
 * list, the stream and drmToken through the helper methods; otherwise the data object keeps its
 * defaults. Malformed input throws JSONException from the JSONObject constructor.
 */
package ag.obraria.avvplayer.streamurlproviding.impl.streamaccess

import ag.obraria.avvplayer.task.parser.TextParser
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class StreamAccessResponseParser : TextParser<StreamAccessResponse> {

    private fun getData(json: JSONObject): JSONObject? {
        // Returns null when data is absent or is an array, string or any other non-object value.
        if (json.opt("data") is JSONObject) {
            return json.opt("data") as JSONObject
        }
        return null
    }

    @Throws(JSONException::class)
    private fun parseStream(value: String?): String? {
        if (value != null) {
            var stream = value;
            // A stream value that itself looks like a JSON object is parsed and reduced to its
            // dash field. For example, {"dash":""}, or an object without dash, gives null, while a
            // plain URL string passes through unchanged.
            if (value.startsWith("{") && value.endsWith("}")) {
                stream = JSONObject(value).optString("dash")
                if (stream.isEmpty()) {
                    return null
                }
            }
            return stream;
        } else return null
    }

    private fun parseStringList(value: Any?): List<String>? {
        if (value is String) {
            return listOf(value.toString())
        }
        val array = value as? JSONArray
        if (array != null) {
            val result: MutableList<String> = mutableListOf()
            for (i in 0 until array.length()) {
                // Each array element must be a string; a number or nested object makes the cast
                // throw ClassCastException, which escapes parse.
                result.add(array.get(i) as String)
            }
            return result
        }
        return null
    }

    override fun parse(input: String): StreamAccessResponse {
        val json = JSONObject(input)
        val result = StreamAccessResponse()
        // A missing status defaults to "error", so a response without a status is treated as
        // failed; code defaults to 0.
        result.status = json.optString("status", "error");
        result.message = json.optString("message", "");
        result.code = json.optInt("code", 0);
        val data = getData(json)
        val streamAccessData: StreamAccessResponse.StreamAccessData =
            StreamAccessResponse.StreamAccessData()

        if (data !=null){
        streamAccessData.streamAccess = parseStringList(data.opt("stream-access"));
        // optString returns an empty string for a missing key, so parseStream gets "" rather than
        // null and returns "".
        streamAccessData.stream = parseStream(data.optString("stream"))
        // has() keeps an absent token as null, apart from an empty token string.
        streamAccessData.drmToken =
            if (data.has("drmToken")) data.optString("drmToken") else null
        }

        result.data = streamAccessData;
        return result;
    }

}
