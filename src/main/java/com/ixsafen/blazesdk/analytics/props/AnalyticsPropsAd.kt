package com.ixsafen.blazesdk.analytics.props

import androidx.annotation.Keep
import com.ixsafen.blazesdk.analytics.enums.AudioState
import com.ixsafen.blazesdk.analytics.enums.ContentType
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.analytics.enums.GestureType
import com.ixsafen.blazesdk.analytics.enums.PlaybackActionMethod

/**
 * The ad an event is about: the content it stands among (container), its advertiser and campaign,
 * how it was placed, and for banners the session, the related content and the ad unit.
 */
@Keep
internal data class AnalyticsPropsAd(
    val playerId: String? = null,
    val containerId: String? = null,
    val containerTitle: String? = null,
    val duration: Double? = null,
    val advertiserName: String? = null,
    val containerType: ContentType? = null,
    val containerExtraInfo: Map<String, String>? = null,
    val extraInfo: Map<String, String>? = null,
    val adInsertionType: String? = null,
    val exitTrigger: EventExitTrigger? = null,
    val playbackPercentage: Int? = null,
    val method: PlaybackActionMethod? = null,
    val muteStatus: AudioState? = null,
    val advertiserId: String? = null,
    val campaignId: String? = null,
    val campaignName: String? = null,
    val adServer: String? = null,
    val adInsertionLogic: String? = null,
    val adIndex: Int? = null,
    val gestureType: GestureType? = null,
    val sessionId: String? = null,
    val relatedContentId: String? = null,
    val relatedContentTitle: String? = null,
    val relatedContentType: ContentType? = null,
    val adType: String? = null,
    val adUnitId: String? = null,
)
