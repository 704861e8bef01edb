/*
 * Fetches a custom native ad for the stored request data and passes the resulting Playable, or
 * null, to the callback.
 */
package com.ixsafen.blazesdk.ads.shared

import com.ixsafen.blazesdk.ads.custom_native.models.BlazeAdRequestData
import com.ixsafen.blazesdk.ads.custom_native.models.toPlayable
import com.ixsafen.blazesdk.ads.custom_native.repository.GoogleCustomNativeAdRepository
import com.ixsafen.blazesdk.ads.models.ui.BlazeContentExtraInfo
import com.ixsafen.blazesdk.players.models.Playable

internal class LoadCustomNativeAdLambda(
    private val requestData: BlazeAdRequestData,
    private val extraInfo: BlazeContentExtraInfo?,
    private val adIndex: Int,
    private val adInsertionLogic: String?,
    private val insertionFlag: Boolean,
    private val callback: (Playable?) -> Unit,
) {
    suspend operator fun invoke() {
        // This mutates the caller's request object before fetching, so the repository receives the
        // extra info.
        requestData.extraInfo = extraInfo
        val result = GoogleCustomNativeAdRepository.fetchAd(requestData)
        // Index and analytics insertion logic are stamped only on a fetched ad.
        if (result != null) {
            result.adIndex = adIndex
            result.adInsertionLogicForAnalytics = adInsertionLogic
        }
        val playable = result?.let {
            result.toPlayable(insertionFlag)
        }
        // The callback always runs, receiving null when no ad was fetched.
        callback(playable)
    }
}
