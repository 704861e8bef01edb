package ag.obraria.sdk.loadable

import kotlinx.atomicfu.atomic

/**
 * Implements the [Cancellable] interface to a [ValueChangeCallback], meaning all it's callback methods are noop
 * calls after [isCancelled] has been set to `true`
 *
 */
class CancellableValueChangeCallbackImpl<T>(val callback: ValueChangeCallback<T>) :
    ValueChangeCallback<T>,
    Cancellable {
    /**
     * The flag is exposed mutably through isCancelled; TaskCallbackHandler.stop() sets it to true
     * and nothing here resets it.
     */
    private val cancelled = atomic(false)
    override fun isCancelled() = cancelled

    override fun onFailure(t: Throwable) {
        if (isCancelled().value) {
            return
        }
        callback.onFailure(t)
    }

    /**
     * Every callback method repeats the same check, so none can deliver once the flag is true.
     */
    override fun onInitialLoad(o: T) {
        if (isCancelled().value) {
            return
        }
        callback.onInitialLoad(o)
    }

    override fun onValueChanged(o: T) {
        if (isCancelled().value) {
            return
        }
        callback.onValueChanged(o)
    }
}
