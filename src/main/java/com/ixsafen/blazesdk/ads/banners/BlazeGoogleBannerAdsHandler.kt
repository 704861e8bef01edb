package com.ixsafen.blazesdk.ads.banners

import android.content.Context
import android.view.View
import com.ixsafen.blazesdk.ads.models.ui.BlazeBannerAdInfo
import com.ixsafen.blazesdk.ads.models.ui.BlazeContentExtraInfo

/**
 * Creates and loads the banner views shown on story pages and reports their events with the ad
 * unit id. Set as `BlazeSDK.googleBannerAdHandler`; without one no banner is shown.
 */
internal interface BlazeGoogleBannerAdsHandler {
    fun createAndLoadAdBannerView(
        context: Context,
        requestData: BlazeBannerAdRequestData,
        onEvent: (BlazeGAMBannerHandlerEventType, String) -> Unit,
    ): View?
}

/** One banner request: the ad unit, its size name, the targeting context and the page's extra info. */
internal data class BlazeBannerAdRequestData(
    val adUnitId: String,
    val size: String?,
    val context: Map<String, String>,
    val extraInfo: BlazeContentExtraInfo?,
)

/** The request for this banner, or null when it names no ad unit. */
internal fun BlazeBannerAdInfo.asRequestData(extraInfo: BlazeContentExtraInfo?): BlazeBannerAdRequestData? =
    adUnitId?.let { BlazeBannerAdRequestData(it, size, context, extraInfo) }
