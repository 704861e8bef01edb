package com.ixsafen.blazesdk.analytics.props

import androidx.annotation.Keep
import com.ixsafen.blazesdk.analytics.enums.AudioState
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.analytics.enums.EventNavigationType
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.analytics.enums.GestureType
import com.ixsafen.blazesdk.analytics.enums.PlaybackActionMethod

/** The story page an event of the stories player is about, and how the viewer came to it or left it. */
@Keep
internal data class AnalyticsPropsStory(
    val playerId: String? = null,
    val storyId: String? = null,
    val storyTitle: String? = null,
    val pageId: String? = null,
    val pageTitle: String? = null,
    val pageIndex: Int? = null,
    val totalPages: Int? = null,
    val navigationType: EventNavigationType? = null,
    val navigationDirection: EventNavigationDirection? = null,
    val startTrigger: EventStartTrigger? = null,
    val exitTrigger: EventExitTrigger? = null,
    val pageDurationInSeconds: Double? = null,
    val playbackPercentage: Int? = null,
    val method: PlaybackActionMethod? = null,
    val muteStatus: AudioState? = null,
    val storyExtraInfo: Map<String, String>? = null,
    val pageExtraInfo: Map<String, String>? = null,
    val gestureType: GestureType? = null,
    val captionLocale: String? = null,
    val sourceId: String? = null,
    val languages: Map<String, String>? = null,
    val customActionButtonName: String? = null,
)
