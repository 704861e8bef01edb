package com.ixsafen.blazesdk.utils.managers

import kotlinx.coroutines.CoroutineScope

/**
 * Starts the foreground tasks held by [JobManager.tasks] when the app comes to the foreground;
 * each gets its own job, which the process observer cancels on pause.
 */
internal class JobManagerTask : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        JobManager.tasks.forEach { task ->
            // A task still running from an earlier resume is not started twice.
            if (task.taskCurrentJob?.isActive != true) {
                task.taskCurrentJob = task.taskExecuter(task.taskInterval)
            }
        }
    }
}
