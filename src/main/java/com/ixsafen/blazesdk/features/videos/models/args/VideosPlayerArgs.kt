package com.ixsafen.blazesdk.features.videos.models.args

import com.ixsafen.blazesdk.ads.models.ui.BlazeVideosAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.features.videos.models.ui.InternalVideosPlaybackConfiguration
import com.ixsafen.blazesdk.features.videos.models.ui.PlayerPresentationMode
import com.ixsafen.blazesdk.players.models.PlayerSessionTracker
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel

/**
 * The arguments a videos player view is built with: those of [VideosPlayerActivityArgs], handed on
 * by the activity that hosts the player.
 */
internal data class VideosPlayerArgs(
    val playerPresentationMode: PlayerPresentationMode,
    val entryId: String,
    val broadcasterId: String,
    val widgetType: WidgetType?,
    val playerSessionTracker: PlayerSessionTracker,
    val videoId: String?,
    val isSingleVideo: Boolean,
    val cachingLevel: BlazeCachingLevel,
    val isEmbeddedInContainer: Boolean,
    val videosAdsConfigType: BlazeVideosAdsConfigType,
    val analyticsLabelExpressionRepresentation: String?,
    val shouldClearRepoAfterSessionEnd: Boolean,
    val shouldAutoPlayOnStart: Boolean,
    val clientSourceId: String?,
    val playbackConfiguration: InternalVideosPlaybackConfiguration?,
)
