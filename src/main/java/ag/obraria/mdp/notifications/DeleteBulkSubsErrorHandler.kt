/*
 * Logs a failed bulk subscription delete and its exception, then emits false to the collector.
 */
package ag.obraria.mdp.notifications

import ag.obraria.sdk.utils.errorLog
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteBulkSubsErrorHandler {
    suspend fun error(flow: FlowCollector<Boolean>, exception: Throwable) {
        errorLog("DELETE bulk subs: ${DeleteBulkSubsFailureDetails()}: $exception")
        flow.emit(false)
    }
}
