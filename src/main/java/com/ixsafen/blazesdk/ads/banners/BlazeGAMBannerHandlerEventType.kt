package com.ixsafen.blazesdk.ads.banners

import com.ixsafen.blazesdk.analytics.enums.EventActionName

/** What a Google Ad Manager banner on a story page reports: requested, viewed, clicked. */
enum class BlazeGAMBannerHandlerEventType {
    AD_REQUESTED,
    AD_VIEW,
    AD_CLICK,
}

/** The analytics action a banner event is tracked under. */
internal fun BlazeGAMBannerHandlerEventType.toAnalyticEventActionName(): EventActionName =
    when (this) {
        BlazeGAMBannerHandlerEventType.AD_REQUESTED -> EventActionName.AD_REQUESTED
        BlazeGAMBannerHandlerEventType.AD_VIEW -> EventActionName.AD_VIEW
        BlazeGAMBannerHandlerEventType.AD_CLICK -> EventActionName.AD_CLICK
    }
