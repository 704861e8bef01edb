/*
 * Builds analytics properties for the moments player and posts them through AnalyticsManager, as
 * extension functions on MomentsPlayerViewModel. Each posting entry point reads currentPlayable,
 * branches on whether the current item is a moment or an ad, builds props with the matching
 * builder, and hands them to a poster that adds the event category and, for moment and ad events,
 * referring props. Every builder reads audioFlow at call time and reports true as MUTE and false
 * as UNMUTE. Ad branches also notify customNativeAdCache when an ad is viewed, paused or resumed.
 * A moment that has an interaction gets a second, interaction-category event next to its moment
 * event.
 */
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
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsAd
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsInteraction
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsMoments
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsReferring
import com.ixsafen.blazesdk.base_classes.FeatureFlags
import com.ixsafen.blazesdk.delegates.models.BlazePlayerEvent
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.delegates.models.OnMomentStartParams
import com.ixsafen.blazesdk.extentions.millisToSeconds
import com.ixsafen.blazesdk.features.shared.models.ui_shared.EntityType
import com.ixsafen.blazesdk.players.BroadcastDispatcher
import com.ixsafen.blazesdk.players.models.PageChangeReason
import com.ixsafen.blazesdk.players.models.PlayerItem
import com.ixsafen.blazesdk.players.models.PlayerSessionTracker
import com.ixsafen.blazesdk.players.models.getCaptionsLabel
import com.ixsafen.blazesdk.players.models.toExitTrigger
import com.ixsafen.blazesdk.players.models.toStartTrigger

/**
 * Copies the moment's interaction fields into interaction props; when the moment has no
 * interaction, every interaction field is null. Extra info is included only while
 * FeatureFlags.shouldIncludeExtraInfo() returns true.
 */
@JvmSynthetic
internal fun MomentsPlayerViewModel.createMomentPlayerInteractionProps(
    type: PlayerItem.MomentItem,
    method: PlaybackActionMethod? = null,
): AnalyticsPropsInteraction {
    val state = if (audioFlow.value) AudioState.MUTE else AudioState.UNMUTE
    return AnalyticsPropsInteraction(
        playerId = playerId,
        contentType = ContentType.MOMENT,
        containerId = type.moment.id,
        pageTitle = type.moment.title,
        interactionId = type.moment.interaction?.id,
        interactionType = type.moment.interaction?.type,
        interactionInitData = type.moment.interaction?.initData,
        pageInteractionUserAnswer = type.moment.interaction?.interactionValue,
        method = method,
        muteStatus = state,
        extraInfo = if (FeatureFlags.shouldIncludeExtraInfo()) type.moment.extraInfo else null,
        clientEnrichmentUrl = type.moment.interaction?.clientEnrichmentUrl,
    )
}

@JvmSynthetic
internal fun MomentsPlayerViewModel.onCtaClick() {
    // A moment posts CTA_CLICK in the moment category and an ad posts AD_CLICK in the ad category.
    // A null playable or any other item type posts nothing.
    when (val type = currentPlayable?.item) {
        is PlayerItem.MomentItem -> postMomentEvent(EventActionName.CTA_CLICK, createMomentsPlayerProps(type))
        is PlayerItem.AdItem -> {
            postAdEvent(EventActionName.AD_CLICK, createMomentsPlayerAdProps(type))
        }
        else -> Unit
    }
}

@JvmSynthetic
internal fun MomentsPlayerViewModel.postAdEvent(
    momentEventActionName: EventActionName,
    momentsPlayerAdProps: AnalyticsPropsAd,
) {
    // Ad events carry referring props built at posting time, the same way moment events do.
    AnalyticsManager.postEvent(
        eventName = momentEventActionName,
        categoryType = EventCategoryType.AD,
        analyticsPropsReferring = createReferringProps(),
        analyticsPropsAd = momentsPlayerAdProps,
    )
}

/**
 * addWatchTime fills duration with the current position in seconds, and addDuration fills
 * playbackPercentage. Inside the run block, names such as analyticsData and adIndex are looked up
 * on the ad first.
 */
@JvmSynthetic
internal fun MomentsPlayerViewModel.createMomentsPlayerAdProps(
    type: PlayerItem.AdItem,
    exitTrigger: EventExitTrigger? = null,
    interactionCloseMethod: PlaybackActionMethod? = null,
    addWatchTime: Boolean = false,
    addDuration: Boolean = false,
): AnalyticsPropsAd =
    type.ad.run {
        val state = if (audioFlow.value) AudioState.MUTE else AudioState.UNMUTE
        // Container fields come from the current item only when it is a moment. Every caller in
        // this file passes the current ad itself, so there the cast yields null. Container id,
        // title, extra info and ad insertion type are then reported as null.
        val currentMoment = (currentPlayable?.item as? PlayerItem.MomentItem)?.moment
        AnalyticsPropsAd(
            playerId = playerId,
            containerId = currentMoment?.id,
            containerTitle = currentMoment?.title,
            duration = if (addWatchTime) currentPosition().millisToSeconds() else null,
            containerType = ContentType.MOMENT,
            containerExtraInfo = if (FeatureFlags.shouldIncludeExtraInfo()) currentMoment?.extraInfo else null,
            method = interactionCloseMethod,
            adInsertionType = currentMoment?.defaultAdsInfo?.type?.name,
            exitTrigger = exitTrigger,
            playbackPercentage = if (addDuration) getPlaybackPercentage() else null,
            muteStatus = state,
            advertiserId = analyticsData?.advertiserId,
            campaignId = analyticsData?.campaignId,
            campaignName = analyticsData?.campaignName,
            adServer = analyticsData?.adServer,
            adInsertionLogic = adInsertionLogicForAnalytics,
            adIndex = adIndex,
            advertiserName = analyticsData?.advertiserName,
        )
    }

/**
 * All optional parameters default to null or false, so each caller fills only the fields its event
 * needs. For example, a pause event sets only the close method, while MOMENT_START sets the index,
 * start trigger and languages.
 */
@JvmSynthetic
internal fun MomentsPlayerViewModel.createMomentsPlayerProps(
    moment: PlayerItem.MomentItem,
    contentIndex: Int? = null,
    navigationType: EventNavigationType? = null,
    navigationDirection: EventNavigationDirection? = null,
    startTrigger: PlayerSessionTracker? = null,
    exitTrigger: PageChangeReason? = null,
    interactionCloseMethod: PlaybackActionMethod? = null,
    addDuration: Boolean = false,
    playerSource: String? = null,
    withRetrievedLanguages: Boolean = false,
): AnalyticsPropsMoments =
    moment.moment.run {
        // Mute state is read fresh for every event, so a toggle between two events shows up in the
        // second one.
        val state = if (audioFlow.value) AudioState.MUTE else AudioState.UNMUTE
        AnalyticsPropsMoments(
            blazeSdkEventCategoryDesc = baseLayer.type?.name,
            blazeSdkEventContentId = id,
            blazeSdkEventContentName = title,
            blazeSdkEventContentIndex = currentIndex,
            blazeSdkEventNavigationType = navigationType,
            blazeSdkEventNavigationDirection = navigationDirection,
            blazeSdkEventMomentIndex = contentIndex,
            blazeSdkEventContentStartTrigger = startTrigger?.toStartTrigger(),
            blazeSdkEventContentExitTrigger = exitTrigger?.toExitTrigger(),
            blazeSdkEventContentDuration = duration,
            blazeSdkEventContentCurrentPosition = if (addDuration) currentPosition().millisToSeconds() else null,
            blazeSdkEventContentInteractionCloseMethod = interactionCloseMethod,
            blazeSdkEventAudioState = state,
            blazeSdkEventContentCompletionPercentage = playbackPosition,
            blazeSdkEventExtraInfo = if (FeatureFlags.shouldIncludeExtraInfo()) extraInfo else null,
            blazeSdkEventCaptions = currentPlayable?.getCaptionsLabel(),
            blazeSdkEventContentSource = playerSource,
            attributionToken = attributionToken,
            // Reported for the first follow entity of the current moment, when it has any
            blazeSdkEventMomentFollowedEntity =
                currentPlayable
                    ?.followEntities
                    ?.firstOrNull()
                    ?.run {
                        // The when covers the three entity types, and each yields a one-entry map
                        // whose key names the kind. For example, a TEAM entity with id 7 becomes
                        // {"team_id" to 7}.
                        when (entityType) {
                            EntityType.PLAYER -> mapOf("player_id" to entityId)
                            EntityType.PROPERTY -> mapOf("property_id" to entityId)
                            EntityType.TEAM -> mapOf("team_id" to entityId)
                        }
                    },
            blazeSdkEventMomentsRetrievedLanguages = if (withRetrievedLanguages) retrievedLanguages else null,
        )
    }

/**
 * Interaction events are posted without referring props, unlike moment and ad events.
 */
@JvmSynthetic
internal fun MomentsPlayerViewModel.postInteractionEvent(
    eventAction: EventActionName,
    interactionProps: AnalyticsPropsInteraction,
) {
    AnalyticsManager.postEvent(
        eventName = eventAction,
        categoryType = EventCategoryType.INTERACTION,
        analyticsPropsInteraction = interactionProps,
    )
}

@JvmSynthetic
internal fun MomentsPlayerViewModel.postMomentEvent(
    momentEventActionName: EventActionName,
    momentsPlayerProps: AnalyticsPropsMoments,
) {
    // Referring props are rebuilt for each event, so they reflect the current entry and source
    // ids.
    AnalyticsManager.postEvent(
        eventName = momentEventActionName,
        categoryType = EventCategoryType.MOMENT,
        analyticsPropsReferring = createReferringProps(),
        analyticsPropsMoments = momentsPlayerProps,
    )
}

@JvmSynthetic
internal fun MomentsPlayerViewModel.postNavigationExit(navigationDirection: EventNavigationDirection) {
    // Handles a manual exit in the given direction. A moment reports its current position, an ad
    // reports both watch time and playback percentage, and anything else posts nothing.
    when (val type = currentPlayable?.item) {
        is PlayerItem.MomentItem -> {
            postMomentEvent(
                EventActionName.MOMENT_EXIT,
                createMomentsPlayerProps(
                    moment = type,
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
        else -> Unit
    }
}

/**
 * Only a moment item posts MOMENTS_PLAYLIST_EXIT. If an ad is current when the playlist is left,
 * no exit event is sent.
 */
@JvmSynthetic
internal fun MomentsPlayerViewModel.postPlaylistExit(exitTrigger: PageChangeReason) {
    (currentPlayable?.item as? PlayerItem.MomentItem)?.run {
        postMomentEvent(
            EventActionName.MOMENTS_PLAYLIST_EXIT,
            createMomentsPlayerProps(
                moment = this,
                exitTrigger = exitTrigger,
            ),
        )
    }
}

@JvmSynthetic
internal fun MomentsPlayerViewModel.postMomentStart() {
    when (val type = currentPlayable?.item) {
        is PlayerItem.MomentItem -> {
            // Only moment items are counted, so ads are left out. A list of moment, ad, moment,
            // moment gives 3. The same count is sent as the event's moment index and as
            // momentsCount in the broadcast.
            val momentsCount = moments.filter { it.item is PlayerItem.MomentItem }.size
            // This is the one event in the file that requests retrieved languages, and it takes
            // its start trigger from progressionRef when that is set.
            postMomentEvent(
                EventActionName.MOMENT_START,
                createMomentsPlayerProps(
                    moment = type,
                    contentIndex = momentsCount,
                    startTrigger = progressionRef?.startTrigger,
                    withRetrievedLanguages = true,
                ),
            )
            // The analytics event is always posted first; the player broadcast follows only when
            // the player has a source id (the playlist it was opened for).
            sourceId?.let { playlistId ->
                val eventData =
                    OnMomentStartParams(
                        playlistId = playlistId,
                        moment = currentIndex,
                        momentsCount = momentsCount,
                    )
                // The source id serves as both the playlist id in the payload and the session id
                // of the dispatch.
                BroadcastDispatcher.dispatch(
                    playerId = playerId,
                    playerType = BlazePlayerType.MOMENTS,
                    event = BlazePlayerEvent.OnMomentStart(eventData),
                    sessionId = sourceId,
                )
            }
        }
        is PlayerItem.AdItem -> {
            // The ad view is recorded in the cache and posted only when playbackPosition is 0. The
            // same ad seen at any other position posts no AD_VIEW.
            if (playbackPosition == 0) {
                customNativeAdCache.onAdViewed(type.ad)
                postAdEvent(EventActionName.AD_VIEW, createMomentsPlayerAdProps(type))
            }
        }
        else -> Unit
    }
}

@JvmSynthetic
internal fun MomentsPlayerViewModel.postPlaybackPause() {
    when (val type = currentPlayable?.item) {
        is PlayerItem.MomentItem -> {
            postMomentEvent(
                EventActionName.PLAYBACK_PAUSE,
                createMomentsPlayerProps(
                    moment = type,
                    interactionCloseMethod = PlaybackActionMethod.PRESS,
                ),
            )

            // The interaction event reuses the moment event's action name and PRESS method. It is
            // posted after the moment event and only when the moment has an interaction.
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
            // The custom native ad cache is paused before the pause event is posted.
            customNativeAdCache.pause()
            postAdEvent(
                EventActionName.AD_PLAYBACK_PAUSE,
                createMomentsPlayerAdProps(
                    type = type,
                    interactionCloseMethod = PlaybackActionMethod.PRESS,
                ),
            )
        }
        else -> Unit
    }
}

@JvmSynthetic
internal fun MomentsPlayerViewModel.postPlaybackPlay() {
    when (val type = currentPlayable?.item) {
        is PlayerItem.MomentItem -> {
            postMomentEvent(
                EventActionName.PLAYBACK_PLAY,
                createMomentsPlayerProps(
                    moment = type,
                    interactionCloseMethod = PlaybackActionMethod.PRESS,
                ),
            )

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
            // The custom native ad cache is resumed before the play event is posted, mirroring the
            // pause path.
            customNativeAdCache.resume()
            postAdEvent(
                EventActionName.AD_PLAYBACK_PLAY,
                createMomentsPlayerAdProps(
                    type = type,
                    interactionCloseMethod = PlaybackActionMethod.PRESS,
                ),
            )
        }
        else -> Unit
    }
}

/**
 * Maps entryId to the referring id, the widget type's value to the widget type, and sourceId to
 * the referring value. When widgetType is null, the widget type is null too.
 */
@JvmSynthetic
internal fun MomentsPlayerViewModel.createReferringProps() =
    AnalyticsPropsReferring(
        referringId = entryId,
        widgetType = widgetType?.value,
        referringValue = sourceId,
    )
