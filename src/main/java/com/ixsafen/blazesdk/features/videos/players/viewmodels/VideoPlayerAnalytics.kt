/*
 * Builds and posts video analytics events for the player view model. Start, end and seek each read
 * the current playable, skip anything that is not a video item, and turn the player's state into
 * video props. createVideosPlayerProps is the shared step that gathers audio, page change reason,
 * progression tracker, orientation, CTA style and positions, and postVideoEvent sends those props
 * with referring data from the source. Start can also broadcast an event through
 * BroadcastDispatcher. Seek events read seek fields that the view model must already hold when
 * trackVideoSeek runs.
 */
package com.ixsafen.blazesdk.features.videos.players.viewmodels

import com.ixsafen.blazesdk.analytics.enums.AudioState
import com.ixsafen.blazesdk.analytics.enums.BlazeAnalyticsOrientation
import com.ixsafen.blazesdk.analytics.enums.BlazeVideoOrientationChangeTrigger
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.analytics.enums.SeekDirection
import com.ixsafen.blazesdk.analytics.enums.SeekType
import com.ixsafen.blazesdk.analytics.models.AnalyticsCtaProps
import com.ixsafen.blazesdk.analytics.models.AnalyticsPlayerViewingTransitionState
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsReferring
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsVideos
import com.ixsafen.blazesdk.analytics.AnalyticsManager
import com.ixsafen.blazesdk.base_classes.FeatureFlags
import com.ixsafen.blazesdk.delegates.models.BlazePlayerEvent
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.delegates.models.OnVideoStartParams
import com.ixsafen.blazesdk.extentions.millisToSeconds
import com.ixsafen.blazesdk.features.videos.models.ui.getStyle
import com.ixsafen.blazesdk.players.BroadcastDispatcher
import com.ixsafen.blazesdk.players.models.BlazeVideoOrientation
import com.ixsafen.blazesdk.players.models.BlazeVideosPlayerOrientationChangeTrigger
import com.ixsafen.blazesdk.players.models.getCaptionsLabel
import com.ixsafen.blazesdk.players.models.PageChangeReason
import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.players.models.PlayerItem
import com.ixsafen.blazesdk.players.models.TriggerMapper
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerCtaStyle

import kotlin.math.abs

/**
 * Analytics tracking methods for [VideoPlayerViewModel].
 */

internal fun VideoPlayerViewModel.trackVideoEnd() {
    // Only video items are tracked; another item kind or a null current playable posts no end
    // event.
    val videoItem = currentPlayable?.item
    if (videoItem is PlayerItem.VideoItem) {
        // The next video id comes from the entry after the current one: with three playables and
        // the current at index 2, getOrNull(3) gives null, and a current playable missing from the
        // list (index -1) also gives null.
        val currentIndex =
            playables.indexOf(currentPlayable).takeIf { it >= 0 }
        val nextPlayable = if (currentIndex != null) {
            playables.getOrNull(currentIndex + 1)
        } else {
            null
        }
        // End is the only shown event that includes the exit trigger from the progression tracker.
        val videosProps = createVideosPlayerProps(
            videoItem = videoItem,
            includeExitTrigger = true,
            nextVideoId = nextPlayable?.id,
        )
        postVideoEvent(EventActionName.VIDEO_END, videosProps)
    }
}

/**
 * Every event is posted in the VIDEO category, with referring props built from the view model's
 * source id, widget type value and analytics label.
 */
internal fun VideoPlayerViewModel.postVideoEvent(
    eventAction: EventActionName,
    videosProps: AnalyticsPropsVideos
) = AnalyticsManager.postEvent(
    eventName = eventAction,
    categoryType = EventCategoryType.VIDEO,
    analyticsPropsReferring = AnalyticsPropsReferring(
        referringId = sourceId,
        widgetType = widgetType?.value,
        referringValue = analyticsLabel,
    ),
    analyticsPropsVideos = videosProps,
)

internal fun VideoPlayerViewModel.trackVideoStart(shouldBroadcastEvent: Boolean) {
    val videoItem = currentPlayable?.item
    if (videoItem is PlayerItem.VideoItem) {
        // forceIncludeTimeMap puts the video's extraInfo into extraProps, which end and seek
        // events leave null.
        val videosProps = createVideosPlayerProps(
            videoItem = videoItem,
            forceIncludeTimeMap = true
        )
        postVideoEvent(EventActionName.VIDEO_START, videosProps)
        if (shouldBroadcastEvent) {
            // The broadcast is sent only when requested and the current playable has an id; it
            // carries no analytics instance.
            currentPlayable?.id?.let { videoId ->
                BroadcastDispatcher.broadcastEvent(
                    playerId = playerId,
                    playerType = BlazePlayerType.VIDEOS,
                    playerEvent = BlazePlayerEvent.OnVideoStart(
                        params = OnVideoStartParams(videoId = videoId)
                    ),
                    analyticsInstance = null,
                )
            }
        }
    }
}

/**
 * Collects the view model's playback state into one props object for a video event. The optional
 * seek, next-id and viewing-mode arguments default to null, so each caller fills only what its
 * event needs. Millisecond values, including the current position, go through millisToSeconds
 * before they are stored.
 */
internal fun VideoPlayerViewModel.createVideosPlayerProps(
    videoItem: PlayerItem.VideoItem,
    includeExitTrigger: Boolean = false,
    seekType: SeekType? = null,
    fromTime: Long? = null,
    toTime: Long? = null,
    timeToSeek: Long? = null,
    seekDirection: SeekDirection? = null,
    nextVideoId: String? = null,
    playerViewingMode: AnalyticsPlayerViewingTransitionState.PlayerViewingMode? = null,
    forceIncludeTimeMap: Boolean = false,
): AnalyticsPropsVideos {
    val video = videoItem.video
    // Values read from the view model describe the player at the moment of the call; an audioFlow
    // value of true is reported as MUTE.
    return AnalyticsPropsVideos(
        videoId = video.id,
        nextVideoId = nextVideoId,
        videoTitle = video.title,
        muted = if (audioFlow.value) AudioState.MUTE else AudioState.UNMUTE,
        videoType = pageChangeReason?.let {
            // Maps the reason the page changed to a start trigger; reasons other than the six
            // listed leave videoType null, as does a null reason.
            when (it) {
                PageChangeReason.OVERLAYITEMTAP -> EventStartTrigger.WIDGET
                PageChangeReason.OVERLAYITEMFORCETAP -> EventStartTrigger.WIDGET_AUTO_PLAY
                PageChangeReason.DEEPLINK -> EventStartTrigger.DEEPLINK
                PageChangeReason.AUTO -> EventStartTrigger.ENTRYPOINT
                PageChangeReason.NOTIFICATION -> EventStartTrigger.NOTIFICATION
                PageChangeReason.ADBANNER -> EventStartTrigger.INLINE
                else -> null
            }
        },
        widgetIds = entryId?.let { listOf(it) },
        trigger = progressionTracker?.startTrigger?.let { TriggerMapper.toStartTrigger(it) },
        exitTrigger = if (includeExitTrigger) {
            // Only set when the caller asks, which in the shown code is trackVideoEnd.
            progressionTracker?.endTrigger
        } else {
            null
        },
        viewDuration = currentPosition().millisToSeconds(),
        duration = video.duration,
        seekType = seekType,
        fromTime = fromTime?.millisToSeconds(),
        toTime = toTime?.millisToSeconds(),
        seekPositionMs = timeToSeek?.millisToSeconds(),
        seekDirection = seekDirection,
        orientation = progressionTracker?.let {
            // The physical orientation is reported only when a progression tracker exists and
            // holds one.
            it.physicalOrientation?.let { videoOrientation ->
                when (videoOrientation) {
                    BlazeVideoOrientation.LANDSCAPE -> BlazeAnalyticsOrientation.LANDSCAPE
                    BlazeVideoOrientation.PORTRAIT -> BlazeAnalyticsOrientation.PORTRAIT
                }
            }
        },
        label = analyticsLabel,
        orientationChangeTrigger = progressionTracker?.rotationTrigger?.let {
            // Each player rotation trigger maps one-to-one onto the analytics trigger of the same
            // name.
            when (it) {
                BlazeVideosPlayerOrientationChangeTrigger.INITIAL_REQUEST -> BlazeVideoOrientationChangeTrigger.INITIAL_REQUEST
                BlazeVideosPlayerOrientationChangeTrigger.BUTTON -> BlazeVideoOrientationChangeTrigger.BUTTON
                BlazeVideosPlayerOrientationChangeTrigger.DEVICE_ROTATION -> BlazeVideoOrientationChangeTrigger.DEVICE_ROTATION
            }
        },
        userProps = if (FeatureFlags.shouldIncludeExtraInfo()) video.extraInfo else null,
        playerViewingTransitionState = AnalyticsPlayerViewingTransitionState(
            fromViewingMode = viewingMode,
            toViewingMode = playerViewingMode
        ),
        playerStyle = playerLayout?.let { playerSessionData ->
            playerSessionData.getStyle()
        }?.let { style ->
            style.cta?.visibility?.let { visibility ->
                when (visibility) {
                    // AlwaysVisible is reported with no visible duration, while
                    // VisibleAfterOverlayHidden carries its seconds; no layout, style or CTA
                    // visibility gives a null playerStyle.
                    BlazeVideosPlayerCtaStyle.BlazeCTAVisibility.AlwaysVisible -> AnalyticsCtaProps(
                        type = AnalyticsCtaProps.CtaConfigType.AlwaysVisible,
                        visibleDuration = null,
                    )

                    is BlazeVideosPlayerCtaStyle.BlazeCTAVisibility.VisibleAfterOverlayHidden -> AnalyticsCtaProps(
                        type = AnalyticsCtaProps.CtaConfigType.VisibleAfterOverlayHidden,
                        visibleDuration = visibility.seconds,
                    )
                }
            }
        },
        captionsLabel = currentPlayable?.getCaptionsLabel(),
        extraProps = if (forceIncludeTimeMap) {
            // extraInfo can appear twice: in userProps when the feature flag allows it, and here
            // only for start events.
            video.extraInfo
        } else {
            null
        },
    )
}

internal fun VideoPlayerViewModel.trackVideoSeek() {
    val videoItem = currentPlayable?.item
    if (videoItem is PlayerItem.VideoItem) {
        val timeToSeek = when (seekType) {
            SeekType.BEGIN -> {
                // Distance between the seek start and end positions
                val seekDistance = seekStartPosition?.let { fromPosition ->
                    seekTargetPosition?.let { it - fromPosition }
                }
                // The distance is made positive so the direction does not change it: a start at
                // 10000 and a target of 4000 give -6000, reported as 6000.
                seekDistance?.let { abs(it) }
            }

            // ON_SEEK takes the seek step of its direction. Any other direction, a missing
            // direction, or another seek type gives no seek time.
            SeekType.ON_SEEK -> {
                (seekDirection)?.let { direction ->
                    when (direction) {
                        SeekDirection.FORWARD -> seekForwardStepMs
                        SeekDirection.BACKWARD -> seekBackwardStepMs
                        else -> null
                    }
                }
            }

            else -> null
        }
        // The raw start and target positions are passed as well, so the props show both ends of
        // the seek besides its length.
        val videosProps = createVideosPlayerProps(
            videoItem = videoItem,
            seekType = seekType,
            fromTime = seekStartPosition,
            toTime = seekTargetPosition,
            timeToSeek = timeToSeek,
            seekDirection = seekDirection,
        )
        postVideoEvent(EventActionName.SEEK, videosProps)
    }
}
