/*
 * Logs a failed delete-all-subscriptions call with its exception, then emits false into the given
 * collector.
 */
package ag.obraria.mdp.notifications

import ag.obraria.sdk.utils.errorLog
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteAllSubsErrorHandler {
    suspend fun error(flow: FlowCollector<Boolean>, exception: Throwable) {
        errorLog("DELETE all subs: ${DeleteAllSubsFailureDetails()}: $exception")
        flow.emit(false)
    }
}
