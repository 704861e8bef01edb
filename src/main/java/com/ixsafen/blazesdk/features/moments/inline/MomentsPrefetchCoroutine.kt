/*
 * Fetches the moments for a content ID through BlazeMomentsInlinePlayer and, when the fetch
 * succeeds with a non-empty list and prefetching is enabled, passes those moments as playables to
 * PrefetchScheduler at the given caching level. The fetch result is returned unchanged whether or
 * not prefetching ran.
 */
package com.ixsafen.blazesdk.features.moments.inline

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.features.moments.models.ui.toPlayables
import com.ixsafen.blazesdk.prefetch.PrefetchDefaults
import com.ixsafen.blazesdk.prefetch.PrefetchScheduler
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.results.ApiResult
import com.ixsafen.blazesdk.shared.results.SuccessResult
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle

internal suspend fun prefetchMomentsCoroutine(
    contentId: String,
    dataSourceType: BlazeDataSourceType,
    forceRefresh: Boolean,
    prefetchEnabled: Boolean,
    playerStyle: BlazeMomentsPlayerStyle?,
    cachingLevel: BlazeCachingLevel,
    shouldOrderMomentsByReadStatus: Boolean = false,
): ApiResult<*> {
    val result = BlazeMomentsInlinePlayer.fetchMoments(contentId, dataSourceType, forceRefresh, shouldOrderMomentsByReadStatus)
    // All three conditions must hold, so a failed fetch, an empty list or disabled prefetching
    // returns the result without scheduling any prefetch.
    if (result is SuccessResult && result.value.isNotEmpty() && prefetchEnabled) {
        // No images besides the moments' own are prefetched.
        PrefetchScheduler.prefetchPlayables(
            result.value.toPlayables(),
            cachingLevel,
            { _ -> null },
            PrefetchDefaults,
        )
    }
    // Callers get the fetch outcome, never a prefetch outcome.
    return result
}
