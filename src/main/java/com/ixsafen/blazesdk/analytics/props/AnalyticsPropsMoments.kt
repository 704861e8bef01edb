package com.ixsafen.blazesdk.analytics.props

import androidx.annotation.Keep
import com.ixsafen.blazesdk.analytics.enums.AudioState
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.analytics.enums.EventNavigationType
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.analytics.enums.PlaybackActionMethod

/** The moment an event of the moments player is about, and how the viewer came to it or left it. */
@Keep
internal data class AnalyticsPropsMoments(
    val blazeSdkEventCategoryDesc: String? = null,
    val blazeSdkEventContentId: String? = null,
    val blazeSdkEventContentName: String? = null,
    val blazeSdkEventContentIndex: Int? = null,
    val blazeSdkEventNavigationType: EventNavigationType? = null,
    val blazeSdkEventNavigationDirection: EventNavigationDirection? = null,
    val blazeSdkEventMomentIndex: Int? = null,
    val blazeSdkEventContentStartTrigger: EventStartTrigger? = null,
    val blazeSdkEventContentExitTrigger: EventExitTrigger? = null,
    val blazeSdkEventContentDuration: Double? = null,
    val blazeSdkEventContentCurrentPosition: Double? = null,
    val blazeSdkEventContentInteractionCloseMethod: PlaybackActionMethod? = null,
    val blazeSdkEventAudioState: AudioState? = null,
    val blazeSdkEventContentCompletionPercentage: Int? = null,
    val blazeSdkEventExtraInfo: Map<String, String>? = null,
    val blazeSdkEventCaptions: String? = null,
    val blazeSdkEventContentSource: String? = null,
    val attributionToken: String? = null,
    val blazeSdkEventMomentFollowedEntity: Map<String, String>? = null,
    val blazeSdkEventMomentsRetrievedLanguages: Map<String, String>? = null,
)
