package ag.obraria.avvplayer.player.chromecast.connection

import ag.obraria.avvplayer.task.parser.TextParser
import ag.obraria.avvplayer.util.Logger
import org.json.JSONObject

/**
 * Parser for identifying error codes from a JSON input.
 *
 * The `ErrorCodeParser` class implements the `TextParser<Int>` interface and
 * extracts error codes from a JSON object. It operates by analyzing
 * the input string JSON and retrieving the value associated with the "code" key.
 *
 * Key features:
 * - Extracts error codes from JSON structures
 * - Handles parsing errors gracefully by returning a default value
 * - Logs errors during the parsing process for debugging purposes
 *
 * Default Behavior:
 * - If the input JSON does not contain a "code" key, or the value cannot be
 *   extracted, the parser defaults to returning `-1`.
 * - Parsing errors that occur during extraction are logged and return the default
 *   error code.
 */
internal class ErrorCodeParser : TextParser<Int> {
    override fun parse(input: String): Int {
        // Declared before the try so the catch can still return -1 when the input is not valid
        // JSON.
        var errorCode = -1 // default code when missing in JSON

        return try {
            Logger.debug("AVVCastConnection", input)
            val json = JSONObject(input)
            // optInt yields -1 both when "code" is missing and when its value cannot be read as an
            // int.
            errorCode = json.optInt("code", -1)

            return errorCode
        } catch (e: Throwable) {
            Logger.error("AVVCastConnection", e.message + " while parsing Error Data JSON! \n" + input)
            e.printStackTrace()

            return errorCode
        }
    }
}
