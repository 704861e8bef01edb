/*
 * Builds the analytics payload for one IMA ad event. Session, widget, page, content and story
 * fields come from the presenter state, and the ad-specific details come from the caller.
 */
package com.ixsafen.blazesdk.ads.ima

import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsAd
import com.ixsafen.blazesdk.base_classes.FeatureFlags
import com.ixsafen.blazesdk.players.models.ImaContent

/**
 * Every parameter defaults to null, so each call site passes only the ad fields that matter for
 * its event. The rest stay null in the payload.
 */
fun ImaPresenterState.createImaProps(
    adTitle: String? = null,
    adPosition: String? = null,
    adType: String? = null,
    adFormat: String? = null,
    duration: Double? = null,
    isMuted: Boolean? = null,
    playbackPercent: Double? = null,
    adLabel: String? = null,
): AnalyticsPropsAd {
    // Both extra-info fields are null unless extraInfo is set and
    // FeatureFlags.isExtraInfoEnabled() returns true. micFallAdInfoId is filled only when the
    // player model's content is an ImaContent.
    return AnalyticsPropsAd(
        sessionId = sessionId,
        widgetName = widgetName,
        widgetId = widgetId,
        widgetSlug = widgetSlug,
        widgetTitle = widgetTitle,
        duration = duration,
        adLabel = adLabel,
        contentType = contentType,
        extraInfo = extraInfo?.getExtraInfoForAnalytics()?.takeIf { FeatureFlags.isExtraInfoEnabled() },
        storyPageExtraInfo = extraInfo?.getStoryPageExtraInfoForAnalytics()
            ?.takeIf { FeatureFlags.isExtraInfoEnabled() },
        storyPageId = storyPageId,
        adTitle = adTitle,
        adPosition = adPosition,
        adType = adType,
        adFormat = adFormat,
        isMuted = isMuted,
        playbackPercent = playbackPercent,
        micFallAdInfoId = (playerModel?.content as? ImaContent)?.imaModel?.adId,
        pageId = pageId,
        pageTitle = pageTitle,
    )
}
