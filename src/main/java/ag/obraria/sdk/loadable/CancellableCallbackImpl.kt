package ag.obraria.sdk.loadable

import kotlinx.coroutines.flow.FlowCollector

import kotlinx.atomicfu.atomic

class CancellableCallbackImpl<T>(val callback: Callback<T>) : Callback<T>, Cancellable {
    private val cancelled = atomic(false)
    override fun isCancelled() = cancelled

    /**
     * After cancellation, results and failures are dropped silently. The check comes before
     * delivery, so a cancel racing it may still see one call through.
     */
    override fun onFailure(t: Throwable) {
        if (isCancelled().value) {
            return
        }
        callback.onFailure(t)
    }

    override fun onSuccess(o: T) {
        if (isCancelled().value) {
            return
        }
        callback.onSuccess(o)
    }

    /**
     * For a flow's catch: the failure goes to onFailure, the collector is not used.
     */
    fun onFailureContinuation(collector: FlowCollector<*>, t: Throwable) = onFailure(t)

    /**
     * For a flow's collect: each value goes to onSuccess.
     */
    fun onSuccessContinuation(result: T) = onSuccess(result)
}
