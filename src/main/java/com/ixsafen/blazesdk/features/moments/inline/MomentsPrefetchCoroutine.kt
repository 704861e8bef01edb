package com.ixsafen.blazesdk.features.moments.inline

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.features.moments.models.ui.toPlayables
import com.ixsafen.blazesdk.follow.BuilderLabelHelper
import com.ixsafen.blazesdk.follow.SignFormatter
import com.ixsafen.blazesdk.follow.StoryPlayerViewModel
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
): ApiResult<*> {
    val result = BlazeMomentsInlinePlayer.fetchMoments(contentId, dataSourceType, forceRefresh)
    // Prefetching runs only when the fetch succeeded with at least one moment and prefetching is
    // enabled; otherwise nothing is scheduled.
    if (result is SuccessResult && result.data.isNotEmpty() && prefetchEnabled) {
        // A null style, or a style with no builder label, falls back to the default label.
        val builderLabel = playerStyle?.let { BuilderLabelHelper.fromPlayerStyle(it) ?: StoryPlayerViewModel.defaultLabel } ?: StoryPlayerViewModel.defaultLabel
        val pKey = SignFormatter.createFormatter(builderLabel)
        com.ixsafen.blazesdk.prefetch.PrefetchScheduler().prefetchPlayables(
            result.data.toPlayables(),
            cachingLevel,
            pKey,
            com.ixsafen.blazesdk.prefetch.PrefetchDefaults.defaultValue,
        )
    }
    // Callers always get the fetch result itself, never a prefetch outcome.
    return result
}
