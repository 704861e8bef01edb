package ag.obraria.sdk.loadable

import kotlinx.coroutines.Job

/**
 * A [CallbackHandler] that represents the working state of a [callback] as well as an async
 * task
 *
 * This will set [callback] as cancelled then stop [task]
 */
class TaskCallbackHandler(val callback: Cancellable?, val task: Job) :
    CallbackHandler {
    /**
     * The flag is set before the job is cancelled, so anything the task emits while winding down
     * is dropped. With a null callback, only the job is cancelled.
     */
    override fun stop() {
        callback?.isCancelled()?.value = true
        task.cancel()
    }
}
