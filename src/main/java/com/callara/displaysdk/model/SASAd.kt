/*
 * Holds one ad's data as an immutable Kotlin data class: the adapter that loads it, its format,
 * creative markup or URLs, tracking pixels and events, sizes, interstitial settings, video or VAST
 * settings, parallax, mediation, native assets, bid price and a Digital Services Act config. Only
 * adapterClassName must be given. Every other property defaults to null, or to AdFormat.UNKNOWN
 * for formatType, so callers pass named arguments for just the fields an ad carries. A nested
 * Codes object inside the companion holds three integer constants.
 */
package com.callara.displaysdk.model

import com.callara.displaysdk.coresdkdisplay.vast.VastAdVerification
import com.callara.displaysdk.model.digitalserviceact.DigitalServiceActConfig
import com.callara.displaysdk.coresdkdisplay.components.trackingeventmanager.VideoTrackingEvent
import com.callara.displaysdk.tracking.viewability.ViewabilityTrackingEvent

/**
 * Because this is a data class, equals, hashCode and toString cover every constructor property,
 * with lists and maps compared by content, and copy gives a changed instance without mutating this
 * one. Because it is internal, it is visible only inside its module.
 */
internal data class SASAd constructor(

        val adapterClassName: String,

        val formatType: AdFormat = AdFormat.UNKNOWN,

        val bannerIntegrationType: Int? = null,

        val insertionId: String? = null,
        val htmlContent: String? = null,
        val scriptUrl: String? = null,

        val trackingScript: String? = null,

        val impressionPixelUrls: List<String>? = null,
        val isImpressionPixelInAdMarkup: Boolean? = null,

        val adLoadedPixelUrls: List<String>? = null,
        val clickPixelUrls: List<String>? = null,
        val clickThroughUrl: String? = null,

        val viewabilityTrackingEvents: List<ViewabilityTrackingEvent>? = null,

        val videoTrackingEvents: List<VideoTrackingEvent>? = null,

        val portraitWidth: Int? = null,
        val portraitHeight: Int? = null,
        val landscapeWidth: Int? = null,
        val landscapeHeight: Int? = null,

        val interstitialDuration: Int? = null,
        val closeOnClick: Boolean? = null,
        val closeButtonAppearanceDelay: Int? = null,

        val videoUrl: String? = null,

        val vastUrl: String? = null,
        val vastMarkup: String? = null,
        val vastErrorPixelUrls: List<String>? = null,
        val adVerifications: List<VastAdVerification>? = null, // Ad verification related

        val adParameters: String? = null,

        val autoCloseWhenVideoEnds: Boolean? = null,
        val skipPolicy: Int? = null,

        val audioMode: Int? = null,
        val blurRadius: Int? = null,

        val extraParameters: Map<String, *>? = null,

        val backgroundColor: String? = null,

        val creativeWidth: Int? = null,
        val creativeHeight: Int? = null,

        val parallaxVideoWidth: Int? = null, // Parallax ad related
        val parallaxVideoHeight: Int? = null,
        val parallaxMode: Int? = null,
        val parallaxMarginsMap: Map<String, *>? = null, // Parallax related
        // End of parallax ad related

        val mediationAdapterClassName: String? = null,
        val mediationSdkId: Int? = null,
        val mediationSdkName: String? = null,

        val mediationServerSideParametersString: String? = null,

        val mediationClientSideParameters: Map<String, Any>? = null,

        val channelType: Int? = null,

        val nativeAdTitle: String? = null, // Native ad related
        val nativeAdBody: String? = null,
        val nativeAdCallToAction: String? = null,
        val nativeAdAdvertiser: String? = null,
        val nativeAdRating: Double? = null,
        val nativeAdIconImageUrl: String? = null,
        val nativeAdIconImageWidth: Int? = null,
        val nativeAdIconImageHeight: Int? = null,
        val nativeAdCoverImageUrl: String? = null,
        val nativeAdCoverImageWidth: Int? = null,
        val nativeAdCoverImageHeight: Int? = null,
        // End of native ad related

        val biddingPriceCpm: Double? = null,
        val biddingPriceCurrency: String? = null,

        val dsaConfig: DigitalServiceActConfig ? = null
) {

    companion object {
        /**
         * These are const vals, so each use site compiles in the literal Int value, and changing
         * one means recompiling its users.
         */
        object Codes {
            /**
             * FIRST, SECOND and THIRD take 0, 1 and 2, so each value is one less than its ordinal
             * word.
             */
            const val FIRST = 0
            const val SECOND = 1
            const val THIRD = 2
        }
    }
}
