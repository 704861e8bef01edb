package com.ixsafen.blazesdk.ads.custom_native.models

/** A URL the ad's server wants called when [event] happens to the ad. */
internal data class BlazeTrackingPixel(
    val event: PixelAdsEvents,
    val url: String,
) {
    enum class PixelAdsEvents {
        AD_VIEW,
        AD_PAGE_COMPLETE,
    }
}
