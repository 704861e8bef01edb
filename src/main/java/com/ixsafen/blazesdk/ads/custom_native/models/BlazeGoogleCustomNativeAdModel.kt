package com.ixsafen.blazesdk.ads.custom_native.models

/** A Google custom native ad as the players show it: its media, title and optional call to action. */
internal data class BlazeGoogleCustomNativeAdModel(
    val content: Content,
    val title: String?,
    val cta: CtaModel?,
    val analyticsData: AnalyticsData? = null,
    val trackingPixels: List<BlazeTrackingPixel> = emptyList(),
) {
    /** The ad's place in the player's ad sequence and how it was inserted, stamped when it is loaded. */
    var adIndex: Int? = null
    var adInsertionLogicForAnalytics: String? = null

    /** Who placed the ad, as analytics reports it. */
    data class AnalyticsData(
        val advertiserName: String?,
        val advertiserId: String?,
        val campaignId: String?,
        val campaignName: String?,
        val adServer: String?,
    )

    sealed class Content {
        data class Video(val urlString: String, val loadingImageUrl: String?) : Content()
        data class Image(val urlString: String, val duration: Double) : Content()
    }

    data class CtaModel(
        val type: CTAType,
        val text: String,
        val url: String,
        val backgroundColor: String?,
        val textColor: String?,
    ) {
        enum class CTAType { DEEPLINK, WEB }
    }
}
