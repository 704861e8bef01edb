package com.ixsafen.blazesdk.features.stories.repos

import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.ApiResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

// Waits, then re-fetches the stories of the cached entry with its stored settings.
internal class EntryRefreshRequest(val delayMillis: Long, val entryId: String) {
    suspend fun invoke() {
        try {
            // If the job is cancelled here, the CancellationException is rethrown by the outer
            // handler instead of reaching globalThrowableCatcher.
            delay(delayMillis)
            val entry = try {
                // A failing cache lookup is reported and ends the refresh, and a missing entry
                // ends it silently.
                StoriesRepositoryImpl.storiesInfoCache[entryId]
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher(e, null)
                return
            } ?: return
            // Reuses the cached entry's settings and request parameters.
            val result: ApiResult<*> = StoriesRepositoryImpl.fetchStories(
                dataSource = entry.dataSource,
                entryId = entryId,
                params = StoriesRepositoryImpl.paramsByEntryId[entryId],
                broadcasterId = entry.broadcasterId,
                shouldOrderContentByReadStatus = entry.shouldOrderContentByReadStatus,
                isRefresh = true,
                clientSourceId = entry.clientSourceId,
                entryContentId = entry.entryContentId,
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }
}
