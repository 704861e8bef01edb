/*
 * Resumes a suspended caller with the Stage it receives; calling the object as a function forwards
 * to onSuccess.
 */
package ag.obraria.sdk.datasource.protobuf

import ag.obraria.sdk.model.core.Stage

import kotlin.coroutines.Continuation

private class StageResumer(
    private val continuation: Continuation<Stage?>
) : (Stage) -> Unit {
    fun onSuccess(it: Stage) {
        continuation.resumeWith(Result.success(it))
    }

    override operator fun invoke(it: Stage) {
        onSuccess(it)
    }
}
