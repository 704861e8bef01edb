/*
 * Runs a delayed EntryRefreshRequest for one entry through JobManager.execute, passing 3 and one
 * minute (60,000 ms).
 */
package com.ixsafen.blazesdk.features.stories.repos

import com.ixsafen.blazesdk.utils.managers.JobManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope

internal class DelayedEntryRefresh(val delayMillis: Long, val entryId: String) {
    suspend fun invoke(scope: CoroutineScope) {
        JobManager.execute(
            3,
            TimeUnit.MINUTES.toMillis(1),
        ) {
            EntryRefreshRequest(
                delayMillis = delayMillis,
                entryId = entryId
            ).invoke()
            // The request handles non-cancellation failures itself, so the block reports true even
            // when the entry is missing or the fetch fails.
            true
        }
    }
}
