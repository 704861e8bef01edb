/*
 * Writes a debug log line under the given tag. Each param is appended as a "key : value \n" line,
 * so "GET" with {a=1} logs "GET\na : 1 \n", and an empty map leaves "GET\n".
 */
package ag.srdxp.presentation.util

import ag.srdxp.core.util.SRDxpLogger
import ag.srdxp.presentation.SRDxpTimber

class SRDxpDefaultHttpLogger : SRDxpLogger {
    override fun log(tag: String, message: String, params: Map<String, String>) {
        SRDxpTimber
          .log(tag)
          .d(
            message + "\n" + params.entries.fold("") { accMessage, (key, value) ->
                accMessage + key + " : " + value + " \n"
            }
          )
    }
}
