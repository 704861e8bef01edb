package com.ixsafen.blazesdk.analytics.props

import androidx.annotation.Keep
import com.ixsafen.blazesdk.analytics.enums.AudioState
import com.ixsafen.blazesdk.analytics.enums.BlazeAnalyticsOrientation
import com.ixsafen.blazesdk.analytics.enums.BlazeVideoOrientationChangeTrigger
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.analytics.enums.SeekDirection
import com.ixsafen.blazesdk.analytics.enums.SeekType
import com.ixsafen.blazesdk.analytics.models.AnalyticsCtaProps
import com.ixsafen.blazesdk.analytics.models.AnalyticsPlayerViewingTransitionState

/** The video an event of the videos player is about, and how the viewer came to it, watched it or left it. Times are in seconds. */
@Keep
internal data class AnalyticsPropsVideos(
    val videoId: String? = null,
    val nextVideoId: String? = null,
    val videoTitle: String? = null,
    val muted: AudioState? = null,
    val videoType: EventStartTrigger? = null,
    val widgetIds: List<String>? = null,
    val trigger: EventStartTrigger? = null,
    val exitTrigger: EventExitTrigger? = null,
    val viewDuration: Double? = null,
    val duration: Double? = null,
    val seekType: SeekType? = null,
    val fromTime: Double? = null,
    val toTime: Double? = null,
    val seekPositionMs: Double? = null,
    val seekDirection: SeekDirection? = null,
    val orientation: BlazeAnalyticsOrientation? = null,
    val label: String? = null,
    val orientationChangeTrigger: BlazeVideoOrientationChangeTrigger? = null,
    val userProps: Map<String, String>? = null,
    val playerViewingTransitionState: AnalyticsPlayerViewingTransitionState? = null,
    val playerStyle: AnalyticsCtaProps? = null,
    val captionsLabel: String? = null,
    val extraProps: Map<String, String>? = null,
)
