/*
 * After the delay, reads the request parameters stored for one entry and fetches its videos again
 * with them, without ignoring the cache. A failed lookup and a failed fetch both go to the global
 * catcher, so invoke never throws.
 */
package com.ixsafen.blazesdk.features.videos.repos

import com.ixsafen.blazesdk.shared.BlazeSDK

// Waits, then fetches the videos of the entry again with its stored request parameters
class RestoreEntryContinuation(
    private val delayMillis: Long,
    private val entryId: String,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        try {
            kotlinx.coroutines.delay(delayMillis)
            val requestParams =
                try {
                    WidgetsDataRepository.requestParams[entryId]
                } catch (throwable: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
                    null
                }
            // No stored parameters, or a lookup that threw, ends the call without a fetch.
            if (requestParams == null) return

            // Only entryId comes from this object; dataSource, broadcasterId, ordering and
            // clientSourceId come from the stored parameters.
            WidgetsDataRepository.instance.getVideos(
                dataSource = requestParams.dataSource,
                entryId = entryId,
                broadcasterId = requestParams.broadcasterId,
                ignoreCache = false,
                shouldOrderContentByReadStatus = requestParams.shouldOrderContentByReadStatus,
                clientSourceId = requestParams.clientSourceId,
            )
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        }
    }
}
