/*
 * Keeps launched jobs in a list so a subclass can cancel them together: adding prunes completed
 * jobs first, and stop cancels every queued job, then empties the list.
 */
package ag.obraria.sdk.controllers

import obraria.sdk.SRSDK

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

sealed class BaseTrackingController(
    val sdk: SRSDK,
) {
    /**
     * SupervisorJob stops one failing child from cancelling the other jobs in this scope.
     */
    internal val trackingCoroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    internal val jobQueue: MutableList<Job> by lazy { ArrayList<Job>() }

    fun addToJobQueue(job: Job) {
        // Drop finished jobs before queueing the new one
        jobQueue.removeAll { it.isCompleted }
        jobQueue.add(job)
    }

    fun addToTrackingJobQueue(job: Job): Boolean {
        jobQueue.removeAll { it.isCompleted }
        jobQueue.add(job)
        return true
    }

    fun stop() {
        jobQueue.forEach { it.cancel() }
        jobQueue.clear()
    }
}
