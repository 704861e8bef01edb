/*
 * Turns a failure into a null result: logs the throwable's message as a warning, then resumes the
 * waiting ContestSummary continuation with success(null) instead of an exception.
 */
package ag.obraria.sdk.datasource.protobuf

import ag.obraria.sdk.model.core.ContestSummary
import ag.obraria.sdk.utils.warningLog

import kotlin.coroutines.Continuation

private class ContestSummaryErrorHandler(
    private val continuation: Continuation<ContestSummary?>
) : (Throwable) -> Unit {
    fun onError(it: Throwable) {
        warningLog("Failure getting tournament. Error: ${it.message}")
        continuation.resumeWith(Result.success(null))
    }

    override operator fun invoke(it: Throwable) {
        onError(it)
    }
}
