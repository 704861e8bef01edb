package com.ixsafen.blazesdk.ads.custom_native.repository

import com.ixsafen.blazesdk.ads.custom_native.models.BlazeAdRequestData
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeGoogleCustomNativeAdModel
import com.ixsafen.blazesdk.shared.BlazeSDK

import java.util.Collections

internal object GoogleCustomNativeAdRepository {

    /**
     * Keyed by the request's hashCode (that of its ad info), so requests with equal hash codes share
     * one entry; a player stores here an ad it loaded for a place already passed.
     */
    val adsByInfoHash = Collections.synchronizedMap(mutableMapOf<Int, BlazeGoogleCustomNativeAdModel?>())

    suspend fun fetchAd(adRequestData: BlazeAdRequestData): BlazeGoogleCustomNativeAdModel? {
        try {
            // remove makes a cached ad single use. A miss or a stored null falls through to the
            // handler.
            adsByInfoHash.remove(adRequestData.hashCode())?.let {
                return it
            }
        } catch (e: Throwable) {
            // a failed cache lookup falls through to the handler
        }

        // With no handler registered there is no ad. Handler errors go to the global catcher and
        // give null.
        val handler = BlazeSDK.googleCustomNativeAdsHandler ?: return null
        return try {
            handler.provideAd(adRequestData)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
            null
        }
    }
}
