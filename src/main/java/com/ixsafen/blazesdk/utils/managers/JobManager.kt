package com.ixsafen.blazesdk.utils.managers

import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.utils.models.PeriodicTask
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import java.util.concurrent.CopyOnWriteArrayList

/** Runs the SDK's background tasks: one-off tasks with retries and the periodic tasks. */
internal object JobManager {
    val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            BlazeSDK.globalThrowableCatcher(throwable, null)
        }
    )

    /** Tasks started while the app is in the foreground; cancelled when it pauses. */
    val tasks = CopyOnWriteArrayList<PeriodicTask>()

    /** Tasks that run for the whole session (e.g. syncs); restarted after a user change. */
    val periodicTasks = CopyOnWriteArrayList<PeriodicTask>()

    /** Runs [block] until it returns true, at most [retries] + 1 times, waiting [delayMillis] between runs. */
    suspend fun runWithRetry(retries: Int, delayMillis: Long, block: suspend () -> Boolean): Boolean {
        repeat(retries + 1) { attempt ->
            if (block()) return true
            if (attempt < retries) delay(delayMillis)
        }
        return false
    }

    suspend fun execute(retries: Int, delayMillis: Long, block: suspend () -> Boolean): Boolean =
        runWithRetry(retries, delayMillis, block)

    /** Starts every periodic task again. */
    suspend fun restartPeriodicTasks() {
        periodicTasks.forEach { it.taskCurrentJob = it.taskExecuter(it.taskInterval) }
    }
}
