/*
 * Preloads moments content for a content ID through
 * BlazeMomentsInlinePlayer.internalPreloadContent and sends an ErrorEvent result to
 * InternalErrorReporter instead of returning it.
 */
package com.ixsafen.blazesdk.features.moments.inline

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.results.ErrorEvent
import com.ixsafen.blazesdk.shared.services.InternalErrorReporter

internal suspend fun preloadContentCoroutine(
    contentId: String,
    dataSourceType: BlazeDataSourceType,
    cachingLevel: BlazeCachingLevel,
    forceRefresh: Boolean,
) {
    val result =
        BlazeMomentsInlinePlayer.internalPreloadContent(
            contentId = contentId,
            dataSourceType = dataSourceType,
            cachingLevel = cachingLevel,
            forceRefresh = forceRefresh,
            true,
            null,
        )
    // Any result other than an ErrorEvent is dropped, so callers learn of failures only through
    // the reporter.
    if (result is ErrorEvent) {
        InternalErrorReporter.report(result)
    }
}
