/*
 * Fetches inline-player videos for a query and data source, optionally from the cache. When
 * prefetching is enabled and the fetch succeeds with a non-empty list, it schedules the converted
 * UI models for prefetch at the given caching level.
 */
package com.ixsafen.blazesdk.features.videos.inline

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.features.videos.models.ui.toUiModels
import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.prefetch.PrefetchDefaults
import com.ixsafen.blazesdk.prefetch.PrefetchScheduler
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.results.ApiResult
import com.ixsafen.blazesdk.shared.results.SuccessResult

internal class PrefetchVideosAction(
    private val query: String,
    private val dataSourceType: BlazeDataSourceType,
    private val useCache: Boolean,
    private val shouldPrefetch: Boolean,
    private val cachingLevel: BlazeCachingLevel
) {
    /**
     * also runs the prefetch only as a side effect, so the fetch result is returned unchanged; an
     * error, an empty list or shouldPrefetch false skips scheduling.
     */
    suspend operator fun invoke(): ApiResult<*> {
        return BlazeVideosInlinePlayer.fetchVideos(
            query,
            dataSourceType,
            useCache
        ).also { result ->
            if (result is SuccessResult && result.value.isNotEmpty() && shouldPrefetch) {
                // The third argument, passed by position, maps every playable to null.
                PrefetchScheduler.prefetchPlayables(
                    playables = result.value.toUiModels(),
                    cachingLevel = cachingLevel,
                    { _: Playable -> null },
                    trigger = PrefetchDefaults
                )
            }
        }
    }
}
