/*
 * Preloads inline-player content for a query, data source and caching level, with an optional
 * forced refresh. It then checks the preload result and reports only ErrorEvent failures.
 */
package com.ixsafen.blazesdk.features.videos.inline

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.results.ErrorEvent
import com.ixsafen.blazesdk.shared.results.SuccessResult
import com.ixsafen.blazesdk.shared.services.InternalErrorReporter

internal class PreloadContentAction(
    private val query: String,
    private val dataSourceType: BlazeDataSourceType,
    private val cachingLevel: BlazeCachingLevel,
    private val forceRefresh: Boolean
) {
    /**
     * The result is consumed here, so callers learn only that the preload finished, not whether it
     * succeeded.
     */
    suspend operator fun invoke() {
        // The final true is passed by position; its meaning is set by internalPreloadContent.
        BlazeVideosInlinePlayer.internalPreloadContent(
            query = query,
            dataSourceType = dataSourceType,
            cachingLevel = cachingLevel,
            forceRefresh = forceRefresh,
            true
        ).also {
            // A success needs no further action; only ErrorEvent goes to the error
            // reporter.
            when (it) {
                is SuccessResult<*> -> {
                    // no-op
                }

                is ErrorEvent -> InternalErrorReporter.report(it)
                // other errors are not reported here
                else -> {}
            }
        }
    }
}
