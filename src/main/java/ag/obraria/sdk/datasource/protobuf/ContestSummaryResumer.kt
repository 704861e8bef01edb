/*
 * Resumes a suspended caller with the ContestSummary it receives; invoking the object as a
 * function does the same as calling onSuccess.
 */
package ag.obraria.sdk.datasource.protobuf

import ag.obraria.sdk.model.core.ContestSummary

import kotlin.coroutines.Continuation

private class ContestSummaryResumer(
    private val continuation: Continuation<ContestSummary?>
) : (ContestSummary) -> Unit {
    fun onSuccess(it: ContestSummary) {
        continuation.resumeWith(Result.success(it))
    }

    override operator fun invoke(it: ContestSummary) {
        onSuccess(it)
    }
}
