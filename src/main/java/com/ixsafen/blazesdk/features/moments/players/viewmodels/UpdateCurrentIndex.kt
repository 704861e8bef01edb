/*
 * Recomputes the current index from the cached moments and applies the ads config.
 */
package com.ixsafen.blazesdk.features.moments.players.viewmodels

import com.ixsafen.blazesdk.ads.models.ui.BlazeMomentsAdsConfigType

internal suspend fun MomentsPlayerViewModel.updateCurrentIndex(adsConfig: BlazeMomentsAdsConfigType) {
    val moments = momentsRepo.getCachedMoments(currentEntryId()).toMutableList()
    // indexOfFirst gives -1 when the id is absent; a null current id leaves the index unchanged.
    currentMomentId?.let { id -> currentIndex = moments.indexOfFirst { it.id == id } }
    applyAdsToMoments(moments, adsConfig)
}
