package com.ixsafen.blazesdk.ads.custom_native

import com.ixsafen.blazesdk.ads.custom_native.models.BlazeGoogleCustomNativeAdModel
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeTrackingPixel
import com.ixsafen.blazesdk.extentions.dispatchOnIO
import com.ixsafen.blazesdk.shared.BlazeSDK
import java.net.HttpURLConnection
import java.net.URL

/**
 * A player's custom native ad on screen: which ad is shown, and its tracking pixels and the host's
 * handler told of its view, pause, resume and end.
 */
internal class CustomNativeAdsManager {
    /** The ad shown last; stays set while the player shows other pages. */
    var currentAdModel: BlazeGoogleCustomNativeAdModel? = null
        private set

    /** The pager position of the page now shown, reported on every page change while an ad shows. */
    var currentPageIndex: Int = -1
        private set

    fun onAdViewed(ad: BlazeGoogleCustomNativeAdModel) {
        currentAdModel = ad
        getTrackingPixel(BlazeTrackingPixel.PixelAdsEvents.AD_VIEW)?.let(::firePixel)
        BlazeSDK.googleCustomNativeAdsHandler?.onAdEvent(BlazeGoogleCustomNativeAdsHandler.EventType.AD_VIEW, ad)
    }

    fun onPageChanged(index: Int) {
        currentPageIndex = index
    }

    fun pause() {
        currentAdModel?.let {
            BlazeSDK.googleCustomNativeAdsHandler?.onAdEvent(BlazeGoogleCustomNativeAdsHandler.EventType.AD_PAUSED, it)
        }
    }

    fun resume() {
        currentAdModel?.let {
            BlazeSDK.googleCustomNativeAdsHandler?.onAdEvent(BlazeGoogleCustomNativeAdsHandler.EventType.AD_RESUMED, it)
        }
    }

    /** The current ad's pixel for [event], if its server sent one. */
    fun getTrackingPixel(event: BlazeTrackingPixel.PixelAdsEvents): BlazeTrackingPixel? =
        currentAdModel?.trackingPixels?.firstOrNull { it.event == event }

    /** Calls the pixel's URL in the background; failures are reported, not thrown. */
    fun firePixel(pixel: BlazeTrackingPixel) {
        BlazeSDK.dispatchOnIO {
            try {
                val connection = URL(pixel.url).openConnection() as HttpURLConnection
                try {
                    connection.responseCode
                } finally {
                    connection.disconnect()
                }
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher(e, null)
            }
        }
    }
}
