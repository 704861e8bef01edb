/*
 * Forwards DXP log calls to Timber at debug level under the given tag, appending each parameter as
 * its own key : value line.
 */
package ag.obraria.android.livescore.injection.modules

import ag.srdxp.core.util.SRDxpLogger
import timber.log.Timber

class TimberLogger : SRDxpLogger {
    override fun log(
        tag: String,
        message: String,
        params: Map<String, String>
    ) {
        var logParams = ""
        params.forEach { (k, v) -> logParams += "$k : $v \n" }

        Timber.tag(tag)
        Timber.d("$message\n$logParams")
    }
}
