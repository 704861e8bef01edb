package com.ixsafen.blazesdk.ads.custom_native

import com.ixsafen.blazesdk.ads.custom_native.models.BlazeAdRequestData
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeGoogleCustomNativeAdModel

/**
 * Supplies the Google custom native ads the players insert ([provideAd], null for no ad) and hears
 * what happens to them. Set as `BlazeSDK.googleCustomNativeAdsHandler`; without one no custom
 * native ad is shown.
 */
internal interface BlazeGoogleCustomNativeAdsHandler {
    enum class EventType {
        AD_VIEW,
        AD_PAGE_COMPLETE,
        AD_PAUSED,
        AD_RESUMED,
    }

    suspend fun provideAd(adRequestData: BlazeAdRequestData): BlazeGoogleCustomNativeAdModel?

    fun onAdEvent(eventType: EventType, adModel: BlazeGoogleCustomNativeAdModel)
}
