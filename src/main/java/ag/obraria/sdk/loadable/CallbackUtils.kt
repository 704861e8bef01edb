/*
 * Turns plain lambdas into callback objects and runs suspend tasks in the background, reporting
 * through a cancellable wrapper. Each handler overload wraps the caller's callback, launches the
 * task on Dispatchers.Default under a supervisor job, and returns a TaskCallbackHandler holding
 * the wrapper and that job. Stopping the handler mutes the wrapper's callbacks and cancels the
 * job.
 */
package ag.obraria.sdk.loadable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object CallbackUtils {
    fun <T> wrapInCallback(onSuccess: (T) -> Unit, onFailure: (Throwable) -> Unit) =
        object : Callback<T> {
            override fun onSuccess(result: T) {
                onSuccess.invoke(result)
            }

            override fun onFailure(t: Throwable) {
                onFailure.invoke(t)
            }
        }

    /**
     * A fresh SupervisorJob is made per call unless one is passed, so callers can share one job
     * across several tasks.
     */
    fun <T> wrapInCallbackHandler(
        callback: Callback<T>,
        supervisor: Job = SupervisorJob(),
        task: suspend (CancellableCallbackImpl<T>, Job) -> Unit
    ): CallbackHandler {
        // An existing wrapper is reused, so handler and task share one cancelled flag instead of
        // nesting wrappers.
        val impl = (callback as? CancellableCallbackImpl) ?: CancellableCallbackImpl(callback)

        // launch returns at once, so the handler may be returned before the task starts running.
        CoroutineScope(Dispatchers.Default + supervisor).launch {
            task(
                impl,
                supervisor
            )
        }

        return TaskCallbackHandler(impl, supervisor)
    }

    /**
     * Same as above, with the cancellable callback as the task's receiver.
     */
    fun <T> Callback<T>.wrapInCallbackHandler(task: suspend CancellableCallbackImpl<T>.() -> Unit): CallbackHandler =
        wrapInCallbackHandler(this) { impl, _ -> impl.task() }

    fun <T> wrapInCallback(
        onInitialLoad: (T) -> Unit,
        onValueChanged: (T) -> Unit,
        onFailure: (Throwable) -> Unit
    ) = object : ValueChangeCallback<T> {
        override fun onInitialLoad(result: T) {
            onInitialLoad(result)
        }

        override fun onValueChanged(result: T) {
            onValueChanged(result)
        }

        override fun onFailure(t: Throwable) {
            onFailure(t)
        }
    }

    fun <T> wrapInCallbackHandler(
        callback: ValueChangeCallback<T>,
        supervisor: Job = SupervisorJob(),
        task: suspend (CancellableValueChangeCallbackImpl<T>, Job) -> Unit
    ): CallbackHandler {
        // Reuses an existing wrapper, as in the Callback overload.
        val impl =
            (callback as? CancellableValueChangeCallbackImpl) ?: CancellableValueChangeCallbackImpl(
                callback
            )

        CoroutineScope(Dispatchers.Default + supervisor).launch {
            task(
                impl,
                supervisor
            )
        }

        return TaskCallbackHandler(impl, supervisor)
    }
}
