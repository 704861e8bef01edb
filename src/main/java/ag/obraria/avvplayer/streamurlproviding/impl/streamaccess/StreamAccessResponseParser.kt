package ag.obraria.avvplayer.streamurlproviding.impl.streamaccess

import ag.obraria.avvplayer.task.parser.TextParser
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class StreamAccessResponseParser : TextParser<StreamAccessResponse> {

    private fun getData(obj: JSONObject): JSONObject? {
        // Any non-object "data" value, such as missing, an array or a string, counts as absent, so
        // every StreamAccessData field stays null.
        if (obj.opt("data") is JSONObject) {
            return obj.opt("data") as JSONObject
        }
        return null
    }

    @Throws(JSONException::class)
    private fun parseStream(s: String?): String? {
        if (s != null) {
            var str = s;
            // A brace-wrapped value is read as JSON, and only its "dash" entry is used. An empty
            // or missing "dash" gives null, and any other string is returned unchanged.
            if (s.startsWith("{") && s.endsWith("}")) {
                str = JSONObject(s).optString("dash")
                if (str.isEmpty()) {
                    return null
                }
            }
            return str;
        } else return null
    }

    private fun parseStringList(o: Any?): List<String>? {
        if (o is String) {
            return listOf(o.toString())
        }
        val array = o as? JSONArray
        if (array != null) {
            val result: MutableList<String> = mutableListOf()
            for (i in 0 until array.length()) {
                result.add(array.get(i) as String)
            }
            return result
        }
        return null
    }

    override fun parse(input: String): StreamAccessResponse {
        val obj = JSONObject(input)
        val result = StreamAccessResponse()
        // A missing status defaults to "error", so a response without one is treated as a failure.
        result.status = obj.optString("status", "error");
        result.message = obj.optString("message", "");
        result.code = obj.optInt("code", 0);
        val data = getData(obj)
        val streamAccessData: StreamAccessResponse.StreamAccessData =
            StreamAccessResponse.StreamAccessData()

        if (data !=null){
        streamAccessData.streamAccess = parseStringList(data.opt("stream-access"));
        streamAccessData.stream = parseStream(data.optString("stream"))
        // has() keeps an absent token null rather than the empty string optString would return.
        streamAccessData.drmToken =
            if (data.has("drmToken")) data.optString("drmToken") else null
        }

        result.data = streamAccessData;
        return result;
    }

}
