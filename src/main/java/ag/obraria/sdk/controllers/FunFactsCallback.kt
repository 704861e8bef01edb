/*
 * Wakes one suspended coroutine through a Callback, handing it the FunFact list or making it throw
 * the failure.
 */
package ag.obraria.sdk.controllers

import ag.obraria.sdk.loadable.Callback
import ag.obraria.sdk.model.core.FunFact
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Internal callback bridging [Callback] to a suspend continuation. */
internal class FunFactsCallback(
    private val continuation: CancellableContinuation<List<FunFact>>,
) : Callback<List<FunFact>> {
    override fun onFailure(t: Throwable) {
        // The guard prevents a second resume, which would throw, after cancellation or completion.
        if (continuation.isActive) {
            continuation.resumeWithException(t)
        }
    }

    override fun onSuccess(result: List<FunFact>) {
        // Once inactive, the list is ignored rather than delivered.
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
