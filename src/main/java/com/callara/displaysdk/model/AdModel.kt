/*
 * Holds one parsed ad as an immutable value. Only adapterClassName must be given; every other
 * property defaults to UNKNOWN or null, so a parser sets just what the response carries.
 * AdRequestConfig.from reads the format, click and close properties and turns their nulls into
 * defaults: a missing closeAppearanceDelay becomes 0 and a missing trackClickUrls an empty list.
 * The getters at the end are computed aliases of constructor properties. As they are not in the
 * constructor, equals, hashCode, copy and toString ignore them.
 */
package com.callara.displaysdk.model

import com.callara.displaysdk.coresdkdisplay.components.trackingeventmanager.VideoTrackingEvent
import com.callara.displaysdk.coresdkdisplay.vast.VastAdVerification
import com.callara.displaysdk.model.digitalserviceact.DigitalServiceActConfig
import com.callara.displaysdk.tracking.viewability.ViewabilityTrackingEvent

/**
 * One ad of an ad server response, as the response parser reads it: the adapter class that
 * renders it, its format, markup, pixels, sizes and the video, native, mediation, bidding and DSA
 * details. Times are in milliseconds.
 */
data class AdModel(
    val adapterClassName: String,
    val formatType: AdFormat = AdFormat.UNKNOWN,
    val bannerIntegrationType: Int? = null,
    val placementInsertionId: String? = null,
    val html: String? = null,
    val scriptUrl: String? = null,
    val trackingScript: String? = null,
    val impressionUrls: List<String>? = null,
    val isImpressionPixelInADM: Boolean? = null,
    val adLoadedUrls: List<String>? = null,
    val trackClickUrls: List<String>? = null,
    val clickUrl: String? = null,
    val viewabilityTrackers: List<ViewabilityTrackingEvent>? = null,
    val videoTrackingEvents: List<VideoTrackingEvent>? = null,
    val width: Int? = null,
    val height: Int? = null,
    val portraitWidth: Int? = null,
    val portraitHeight: Int? = null,
    val landscapeWidth: Int? = null,
    val landscapeHeight: Int? = null,
    val videoDuration: Int? = null,
    val closeOnClick: Boolean? = null,
    val closeAppearanceDelay: Int? = null,
    val videoUrl: String? = null,
    val vastUrl: String? = null,
    val vastAdMarkup: String? = null,
    val vastErrorPixelUrls: List<String>? = null,
    val verificationScriptResources: List<VastAdVerification>? = null,
    val autoClose: Boolean? = null,
    val skipPolicy: Int? = null,
    val audioMode: Int? = null,
    val videoBlurredBackgroundRadius: Int? = null,
    val extraParameters: Map<String, *>? = null,
    val backgroundColor: String? = null,
    val parallaxCreativeWidth: Int? = null,
    val parallaxCreativeHeight: Int? = null,
    val parallaxVideoWidth: Int? = null,
    val parallaxVideoHeight: Int? = null,
    val habType: Int? = null,
    val habMargins: Map<String, *>? = null,
    val mediationAdapterClassName: String? = null,
    val sdkId: Int? = null,
    val sdkName: String? = null,
    val placementInfo: String? = null,
    val channelType: Int? = null,
    val publisherName: String? = null,
    val publisherDescription: String? = null,
    val publisherCtaText: String? = null,
    val advertiserName: String? = null,
    val prStarRating: Double? = null,
    val publisherLogoUrl: String? = null,
    val publisherLogoWidth: Int? = null,
    val publisherLogoHeight: Int? = null,
    val imageUrl: String? = null,
    val imageWidth: Int? = null,
    val imageHeight: Int? = null,
    val price: Double? = null,
    val currency: String? = null,
    val digitalServiceActConfig: DigitalServiceActConfig? = null
) {
    /**
     * The insertion id of the ad, the ad server's id of this delivery.
     */
    val insertionId: String?
        get() = placementInsertionId

    // Reads vastAdMarkup on each access and stores nothing of its own, so a copy with a new
    // vastAdMarkup changes this value too.
    val vastMarkup: String?
        get() = vastAdMarkup

    // Returns digitalServiceActConfig itself, including null when it was left at its default.
    val dsaConfig: DigitalServiceActConfig?
        get() = digitalServiceActConfig
}
