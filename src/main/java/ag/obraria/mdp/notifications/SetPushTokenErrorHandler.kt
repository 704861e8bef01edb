/*
 * Logs a failure to set the push token, then rethrows it so the collecting flow still fails.
 */
package ag.obraria.mdp.notifications

import ag.obraria.sdk.utils.errorLog
import kotlinx.coroutines.flow.FlowCollector

internal class SetPushTokenErrorHandler {
    suspend operator fun FlowCollector<Boolean>.invoke(exception: Throwable) {
        errorLog("Set push token: ${object {}}: $exception")
        throw exception
    }
}
