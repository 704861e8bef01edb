/*
 * Loads moments for a single source id, using the repository cache when it has entries, and
 * applies the ads config to them.
 */
package com.ixsafen.blazesdk.features.moments.players.viewmodels

import com.ixsafen.blazesdk.ads.models.ui.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.shared.results.SuccessResult

internal suspend fun MomentsPlayerViewModel.loadMomentsAndUpdate(
    sourceId: String?,
    sessionId: String,
    adsConfig: BlazeMomentsAdsConfigType
) {
    // A null source id ends the call with nothing loaded or applied.
    val id = sourceId ?: return
    val dataSourceType = BlazeDataSourceType.Ids(listOf(id))

    val cached = momentsRepo.getCachedMoments(id)
    // Only an empty cached list triggers a fetch.
    if (cached.isNotEmpty()) {
        applyAdsToMoments(cached, adsConfig)
    } else {
        val result = momentsRepo.getMoments(
            dataSourceType,
            id,
            shouldOrderContentByReadStatus = false,
        )
        // After a successful fetch, the moments are read again from the cache rather than taken
        // from the result; on failure nothing is applied.
        if (result is SuccessResult) {
            applyAdsToMoments(momentsRepo.getCachedMoments(id), adsConfig)
        }
    }
}
