package com.ixsafen.blazesdk.analytics.props

import androidx.annotation.Keep
import com.ixsafen.blazesdk.analytics.enums.AudioState
import com.ixsafen.blazesdk.analytics.enums.ContentType
import com.ixsafen.blazesdk.analytics.enums.PlaybackActionMethod

/** The interaction (poll, quiz) on a page or moment an event is about, with the viewer's answer. */
@Keep
internal data class AnalyticsPropsInteraction(
    val playerId: String? = null,
    val contentType: ContentType? = null,
    val containerId: String? = null,
    val containerItemId: String? = null,
    val pageTitle: String? = null,
    val interactionId: String? = null,
    val interactionType: String? = null,
    val interactionInitData: String? = null,
    val pageInteractionUserAnswer: String? = null,
    val method: PlaybackActionMethod? = null,
    val muteStatus: AudioState? = null,
    val containerExtraInfo: Map<String, String>? = null,
    val extraInfo: Map<String, String>? = null,
    val clientEnrichmentUrl: String? = null,
)
