package com.ixsafen.blazesdk.features.moments.players.viewmodels

import com.ixsafen.blazesdk.analytics.AnalyticsManager
import com.ixsafen.blazesdk.analytics.enums.AudioState
import com.ixsafen.blazesdk.analytics.enums.ContentType
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.analytics.enums.EventNavigationType
import com.ixsafen.blazesdk.analytics.enums.PlaybackActionMethod
import com.ixsafen.blazesdk.analytics.postEvent
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsAd
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsInteraction
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsMoments
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsReferring
import com.ixsafen.blazesdk.base_classes.FeatureFlags
import com.ixsafen.blazesdk.delegates.models.BlazePlayerEvent
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.delegates.models.OnMomentStartParams
import com.ixsafen.blazesdk.extentions.millisToSeconds
import com.ixsafen.blazesdk.follow.FollowEntitiesManager
import com.ixsafen.blazesdk.follow.models.BlazeFollowEntityType
import com.ixsafen.blazesdk.players.BroadcastDispatcher
import com.ixsafen.blazesdk.players.models.PageChangeReason
import com.ixsafen.blazesdk.players.models.PlayerItem
import com.ixsafen.blazesdk.players.models.ProgressionController.StartTrigger
import com.ixsafen.blazesdk.players.models.getCaptionsLabel
import com.ixsafen.blazesdk.players.models.toExitTrigger
import com.ixsafen.blazesdk.players.models.toStartTrigger
import com.ixsafen.blazesdk.shared.BlazeSDK

/**
 * With no method given, the interaction close method stays null.
 */
@JvmSynthetic
internal fun MomentsPlayerViewModel.createMomentPlayerInteractionProps(
    type: PlayerItem.MomentItem,
    method: PlaybackActionMethod? = null,
): AnalyticsPropsInteraction {
    // A null mute state counts as unmuted.
    val state = if (isMuted.value == true) AudioState.MUTE else AudioState.UNMUTE
    return AnalyticsPropsInteraction(
        blazeSdkEventCategoryDesc = baseLayer.value,
        blazeSdkEventContentType = ContentType.MOMENT,
        blazeSdkEventContentId = type.moment.id,
        blazeSdkEventContentName = type.moment.title,
        blazeSdkEventContentInteractionId = type.moment.interaction?.id,
        blazeSdkEventContentInteractionType = type.moment.interaction?.type,
        blazeSdkEventContentInteractionData = type.moment.interaction?.initData,
        blazeSdkEventInteractionAnswerSelected = type.moment.interaction?.userAnswer,
        blazeSdkEventContentInteractionCloseMethod = method,
        blazeSdkEventAudioState = state,
        blazeSdkEventExtraInfo = if (FeatureFlags.isExtraInfoEnabled) type.moment.extraInfo else null,
        blazeSdkEventInteractionEnrichment = type.moment.interaction?.clientEnrichmentUrl,
    )
}

@JvmSynthetic
internal fun MomentsPlayerViewModel.onCtaClick() {
    // Moments post a CTA click and ads post an ad click; with no current playable nothing is sent.
    when (val type = currentPlayable()?.item) {
        is PlayerItem.MomentItem -> postMomentEvent(EventActionName.CTA_CLICK, createMomentsPlayerProps(type))
        is PlayerItem.AdItem -> {
            // The native ad cache is told of the click as well as analytics.
            customNativeAdCache.onAdClicked()
            postAdEvent(EventActionName.AD_CLICK, createMomentsPlayerAdProps(type))
        }
        null -> Unit
    }
}

@JvmSynthetic
internal fun MomentsPlayerViewModel.postAdEvent(
    eventAction: EventActionName,
    adProps: AnalyticsPropsAd,
) {
    AnalyticsManager.postEvent(
        eventAction = eventAction,
        eventCategoryType = EventCategoryType.AD,
        propsReferring = createReferringProps(),
        blazeSdkEventPropsAd = adProps,
    )
}

@JvmSynthetic
internal fun MomentsPlayerViewModel.createMomentsPlayerAdProps(
    type: PlayerItem.AdItem,
    exitTrigger: EventExitTrigger? = null,
    interactionCloseMethod: PlaybackActionMethod? = null,
    addWatchTime: Boolean = false,
    addDuration: Boolean = false,
): AnalyticsPropsAd =
    type.ad.run {
        val state = if (isMuted.value == true) AudioState.MUTE else AudioState.UNMUTE
        // Content id, name, extra info and duration label come from the current playable only when
        // it is a moment; when the current item is the ad itself, these fields are null.
        val currentMoment = (currentPlayable()?.item as? PlayerItem.MomentItem)?.moment
        AnalyticsPropsAd(
            blazeSdkEventCategoryDesc = baseLayer.value,
            blazeSdkEventContentId = currentMoment?.id,
            blazeSdkEventContentName = currentMoment?.title,
            blazeSdkEventAdDuration = if (addWatchTime) millisToSeconds(currentPositionMillis()) else null,
            blazeSdkEventContentType = ContentType.MOMENT,
            blazeSdkEventExtraInfo = if (FeatureFlags.isExtraInfoEnabled) currentMoment?.extraInfo else null,
            blazeSdkEventAdExitMethod = interactionCloseMethod,
            blazeSdkEventContentDuration = currentMoment?.defaultAdsInfo?.analyticsLabel,
            blazeSdkEventAdExitTrigger = exitTrigger,
            blazeSdkEventContentCurrentPosition = if (addDuration) currentPositionSeconds() else null,
            blazeSdkEventAudioState = state,
            blazeSdkEventAdvertiserId = analyticsData?.advertiserId,
            blazeSdkEventAdvertiserCampaignId = analyticsData?.campaignId,
            blazeSdkEventAdvertiserCampaign = analyticsData?.campaignName,
            blazeSdkEventAdServer = analyticsData?.adServer,
            blazeSdkEventAdInsertionLogic = adInsertionLogicForAnalytics,
            blazeSdkEventAdIndex = adIndex,
            blazeSdkEventAdvertiserName = analyticsData?.advertiserName,
        )
    }

@JvmSynthetic
internal fun MomentsPlayerViewModel.createMomentsPlayerProps(
    momentItem: PlayerItem.MomentItem,
    contentIndex: Int? = null,
    navigationType: EventNavigationType? = null,
    navigationDirection: EventNavigationDirection? = null,
    startTrigger: StartTrigger? = null,
    exitTrigger: PageChangeReason? = null,
    interactionCloseMethod: PlaybackActionMethod? = null,
    addDuration: Boolean = false,
    playerSource: String? = null,
    withRetrievedLanguages: Boolean = false,
): AnalyticsPropsMoments =
    momentItem.moment.run {
        val state = if (isMuted.value == true) AudioState.MUTE else AudioState.UNMUTE
        // The content index is always the view model's current index, while the moment index is
        // only the contentIndex argument and is null unless a caller passes one.
        AnalyticsPropsMoments(
            blazeSdkEventCategoryDesc = baseLayer.value,
            blazeSdkEventContentId = id,
            blazeSdkEventContentName = title,
            blazeSdkEventContentIndex = currentIndex,
            blazeSdkEventNavigationType = navigationType,
            blazeSdkEventNavigationDirection = navigationDirection,
            blazeSdkEventMomentIndex = contentIndex,
            blazeSdkEventContentStartTrigger = startTrigger?.toStartTrigger(),
            blazeSdkEventContentExitTrigger = exitTrigger?.toExitTrigger(),
            blazeSdkEventContentDuration = duration,
            blazeSdkEventContentCurrentPosition = if (addDuration) currentPositionSeconds() else null,
            blazeSdkEventContentInteractionCloseMethod = interactionCloseMethod,
            blazeSdkEventAudioState = state,
            blazeSdkEventContentCompletionPercentage = playbackPosition,
            blazeSdkEventExtraInfo = if (FeatureFlags.isExtraInfoEnabled) extraInfo else null,
            blazeSdkEventCaptions = currentPlayable()?.getCaptionsLabel(),
            blazeSdkEventContentSource = playerSource,
            attributionToken = attributionToken,
            // Reported only when the player style defines a follow entity type and follow entities are available
            blazeSdkEventMomentFollowedEntity =
                playerStyle
                    ?.followEntity
                    ?.entityType
                    ?.let { entity ->
                        currentPlayable()?.playableFollowEntities?.let { followEntities ->
                            BlazeSDK.followEntitiesInternal?.run {
                                // The follow entity is only looked up when the SDK holds follow
                                // entities; otherwise the field stays null.
                                FollowEntitiesManager.getFollowEntity(
                                    followEntities,
                                    entity,
                                )
                            }
                        }
                    }?.run {
                        // Each follow entity type maps to a one-key map whose key names the type,
                        // such as "team_id" to the entity id.
                        when (entityType) {
                            BlazeFollowEntityType.PLAYER -> mapOf("player_id" to entityId)
                            BlazeFollowEntityType.PROPERTY -> mapOf("property_id" to entityId)
                            BlazeFollowEntityType.TEAM -> mapOf("team_id" to entityId)
                        }
                    },
            blazeSdkEventMomentsRetrievedLanguages = if (withRetrievedLanguages) retrievedLanguages else null,
        )
    }

@JvmSynthetic
internal fun MomentsPlayerViewModel.postInteractionEvent(
    eventAction: EventActionName,
    interactionProps: AnalyticsPropsInteraction,
) {
    // Interaction events carry no referring props, unlike moment and ad events.
    AnalyticsManager.postEvent(
        eventAction = eventAction,
        eventCategoryType = EventCategoryType.INTERACTION,
        blazeSdkEventPropsInteraction = interactionProps,
    )
}

@JvmSynthetic
internal fun MomentsPlayerViewModel.postMomentEvent(
    eventAction: EventActionName,
    momentsProps: AnalyticsPropsMoments,
) {
    AnalyticsManager.postEvent(
        eventAction = eventAction,
        eventCategoryType = EventCategoryType.MOMENT,
        propsReferring = createReferringProps(),
        blazeSdkEventPropsMoments = momentsProps,
    )
}

@JvmSynthetic
internal fun MomentsPlayerViewModel.postNavigationExit(navigationDirection: EventNavigationDirection) {
    // Manual navigation away reports the current position; for an ad it also reports the watch
    // time.
    when (val type = currentPlayable()?.item) {
        is PlayerItem.MomentItem -> {
            postMomentEvent(
                EventActionName.MOMENT_EXIT,
                createMomentsPlayerProps(
                    momentItem = type,
                    navigationType = EventNavigationType.MANUAL,
                    navigationDirection = navigationDirection,
                    addDuration = true,
                ),
            )
        }
        is PlayerItem.AdItem -> {
            postAdEvent(
                EventActionName.AD_EXIT,
                createMomentsPlayerAdProps(
                    type = type,
                    addWatchTime = true,
                    addDuration = true,
                ),
            )
        }
        null -> Unit
    }
}

@JvmSynthetic
internal fun MomentsPlayerViewModel.postPlaylistExit(exitTrigger: PageChangeReason) {
    (currentPlayable()?.item as? PlayerItem.MomentItem)?.run {
        postMomentEvent(
            EventActionName.MOMENTS_PLAYLIST_EXIT,
            createMomentsPlayerProps(
                momentItem = this,
                exitTrigger = exitTrigger,
            ),
        )
    }
}

@JvmSynthetic
internal fun MomentsPlayerViewModel.postMomentStart() {
    when (val type = currentPlayable()?.item) {
        is PlayerItem.MomentItem -> {
            // Only moment items are counted, so ads in the list don't change the number; five
            // items with one ad give 4. The same count is sent as the moment index in the event
            // and as momentsCount in the broadcast.
            val momentsCount = moments.filter { it.item is PlayerItem.MomentItem }.size
            postMomentEvent(
                EventActionName.MOMENT_START,
                createMomentsPlayerProps(
                    momentItem = type,
                    contentIndex = momentsCount,
                    startTrigger = progressionController?.startTrigger,
                    withRetrievedLanguages = true,
                ),
            )
            // The analytics event is always posted first; the player broadcast follows only when
            // the playable has a playlist id.
            currentPlayable()?.playlistId?.let { playlistId ->
                val eventData =
                    OnMomentStartParams(
                        playlistId = playlistId,
                        moment = currentIndex,
                        momentsCount = momentsCount,
                    )
                BroadcastDispatcher.dispatch(
                    playerId = playerId(),
                    playerType = BlazePlayerType.MOMENTS,
                    event = BlazePlayerEvent.OnMomentStart(eventData),
                    sessionId = sessionId,
                )
            }
        }
        is PlayerItem.AdItem -> {
            // An ad view is reported only when playback starts from position zero, so resuming a
            // partly played ad records no second view.
            if (playbackPosition == 0) {
                customNativeAdCache.onAdViewed(type.ad)
                postAdEvent(EventActionName.AD_VIEW, createMomentsPlayerAdProps(type))
            }
        }
        null -> Unit
    }
}

@JvmSynthetic
internal fun MomentsPlayerViewModel.postPlaybackPause() {
    when (val type = currentPlayable()?.item) {
        is PlayerItem.MomentItem -> {
            postMomentEvent(
                EventActionName.PLAYBACK_PAUSE,
                createMomentsPlayerProps(
                    momentItem = type,
                    interactionCloseMethod = PlaybackActionMethod.PRESS,
                ),
            )

            // A second, interaction-category event with the same action follows only when the
            // moment has an interaction.
            type.moment.interaction?.let {
                postInteractionEvent(
                    EventActionName.PLAYBACK_PAUSE,
                    createMomentPlayerInteractionProps(
                        type,
                        PlaybackActionMethod.PRESS,
                    ),
                )
            }
        }
        is PlayerItem.AdItem -> {
            // The native ad cache is paused along with the pause event, keeping it in step with
            // the player.
            customNativeAdCache.pause()
            postAdEvent(
                EventActionName.AD_PLAYBACK_PAUSE,
                createMomentsPlayerAdProps(
                    type = type,
                    interactionCloseMethod = PlaybackActionMethod.PRESS,
                ),
            )
        }
        null -> Unit
    }
}

@JvmSynthetic
internal fun MomentsPlayerViewModel.postPlaybackPlay() {
    when (val type = currentPlayable()?.item) {
        is PlayerItem.MomentItem -> {
            postMomentEvent(
                EventActionName.PLAYBACK_PLAY,
                createMomentsPlayerProps(
                    momentItem = type,
                    interactionCloseMethod = PlaybackActionMethod.PRESS,
                ),
            )

            // As with pause, the interaction event is sent only for moments that carry an
            // interaction.
            type.moment.interaction?.let {
                postInteractionEvent(
                    EventActionName.PLAYBACK_PLAY,
                    createMomentPlayerInteractionProps(
                        type,
                        PlaybackActionMethod.PRESS,
                    ),
                )
            }
        }
        is PlayerItem.AdItem -> {
            // The native ad cache is resumed along with the play event.
            customNativeAdCache.play()
            postAdEvent(
                EventActionName.AD_PLAYBACK_PLAY,
                createMomentsPlayerAdProps(
                    type = type,
                    interactionCloseMethod = PlaybackActionMethod.PRESS,
                ),
            )
        }
        null -> Unit
    }
}

/**
 * Referring props are rebuilt for every event, so they reflect the widget type and source at
 * posting time.
 */
@JvmSynthetic
internal fun MomentsPlayerViewModel.createReferringProps() =
    AnalyticsPropsReferring(
        referringProduct = widgetType?.value,
        referringNetworkId = sourceId(),
        referringApp = referringId,
    )
