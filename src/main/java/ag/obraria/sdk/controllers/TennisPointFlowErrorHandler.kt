/*
 * Error counterpart of the PointFlow builder, rethrowing any Throwable it receives at the
 * suspended caller through the continuation.
 */
package ag.obraria.sdk.controllers

import ag.obraria.sdk.model.core.PointFlow
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class TennisPointFlowErrorHandler(private val continuation: Continuation<PointFlow>) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        continuation.resumeWithException(it)
    }
}
