package ag.obraria.sdk.loadable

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
}
