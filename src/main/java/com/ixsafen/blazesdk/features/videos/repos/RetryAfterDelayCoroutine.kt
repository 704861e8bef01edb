/*
 * When invoked, builds a RestoreEntryContinuation for one entry and delay and passes it to
 * JobManager.runWithRetry.
 */
package com.ixsafen.blazesdk.features.videos.repos

import com.ixsafen.blazesdk.utils.managers.JobManager
import java.util.concurrent.TimeUnit

// Runs RestoreEntryContinuation through JobManager with retries one minute apart
class RetryAfterDelayCoroutine(
    private val delayMillis: Long,
    private val entryId: String,
) {
    suspend operator fun invoke() {
        // TimeUnit.MINUTES.toMillis(1) gives 60000 ms between attempts.
        JobManager.runWithRetry(
            retryCount = 3,
            retryInterval = TimeUnit.MINUTES.toMillis(1),
            callback = RestoreEntryContinuation(delayMillis, entryId),
        )
    }
}
