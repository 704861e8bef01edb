/*
 * Builds and posts analytics events for the story player as extension functions on
 * StoryPlayerViewModel. The track* entry points read the item behind currentPlayable and branch on
 * whether it is a story page or an ad. They build props with the matching create*Props builder and
 * pass them to trackStoryEvent or trackAdEvent, which attach referring props and call
 * AnalyticsManager.postEvent with a category. Every builder reads view-model state at call time
 * (audioFlow, playerId, currentPlayable, playback position). So a tracker reports whichever item
 * is current when it runs, and calling trackPageExit after the current playable changes would
 * describe the next item.
 */
package com.ixsafen.blazesdk.features.stories.players.viewmodels

import com.ixsafen.blazesdk.analytics.AnalyticsManager
import com.ixsafen.blazesdk.analytics.enums.AudioState
import com.ixsafen.blazesdk.analytics.enums.ContentType
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.analytics.enums.EventNavigationType
import com.ixsafen.blazesdk.analytics.enums.GestureType
import com.ixsafen.blazesdk.analytics.enums.PlaybackActionMethod
import com.ixsafen.blazesdk.analytics.enums.StoryLocalizationType
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsAd
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsInteraction
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsReferring
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsStory
import com.ixsafen.blazesdk.base_classes.FeatureFlags
import com.ixsafen.blazesdk.delegates.models.BlazePlayerEvent
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.delegates.models.OnStoryStartParams
import com.ixsafen.blazesdk.extentions.millisToSeconds
import com.ixsafen.blazesdk.players.BroadcastDispatcher
import com.ixsafen.blazesdk.players.models.PageChangeReason
import com.ixsafen.blazesdk.players.models.PlayerItem
import com.ixsafen.blazesdk.players.models.PlayerSessionTracker
import com.ixsafen.blazesdk.players.models.TriggerMapper
import com.ixsafen.blazesdk.players.models.getCaptionsLabel

/**
 * Posts STORY_PAGE_EXIT for a story page or AD_EXIT for an ad. Any other item kind, or a null
 * currentPlayable or item, posts nothing.
 */
internal fun StoryPlayerViewModel.trackPageExit(navigationDirection: EventNavigationDirection) {
    currentPlayable?.item?.let { playerItem ->
        when (playerItem) {
            is PlayerItem.StoryPageItem -> {
                // Only a page that reached exactly 100 percent counts as an automatic advance. Any
                // lower value, e.g. 99, is reported as manual navigation.
                val navigationType = if (getPlaybackPercentage() == 100) {
                    EventNavigationType.AUTOMATIC
                } else {
                    EventNavigationType.MANUAL
                }
                val props = createStoryPlayerProps(
                    playerItem,
                    navigationType = navigationType,
                    navigationDirection = navigationDirection,
                    withPercentage = true,
                )
                trackStoryEvent(EventActionName.STORY_PAGE_EXIT, props)
            }

            is PlayerItem.AdItem -> {
                // Exit props for ads set withDuration and withIndex, so they carry both the
                // elapsed position in seconds and the playback percentage, which view events leave
                // null.
                val props = createStoryPlayerAdProps(
                    playerItem,
                    withDuration = true,
                    withIndex = true,
                )

                trackAdEvent(
                    EventActionName.AD_EXIT,
                    props,
                )
            }

            else -> { /* Ignore */
            }
        }
    }
}

/**
 * Story pages report STORY_PAGE_START with page-level languages. Ads are first passed to
 * customNativeAdsManager.onAdViewed and then posted as AD_VIEW.
 */
internal fun StoryPlayerViewModel.trackPageView() {
    currentPlayable?.item?.let { playerItem ->
        when (playerItem) {
            is PlayerItem.StoryPageItem -> {
                // When playerProgression is null the start trigger stays null, and the props carry
                // no start trigger.
                val props = createStoryPlayerProps(
                    playerItem,
                    startTrigger = playerProgression?.startTrigger,
                    sendLocalization = StoryLocalizationType.PAGE,
                )
                trackStoryEvent(EventActionName.STORY_PAGE_START, props)
            }

            is PlayerItem.AdItem -> {
                customNativeAdsManager.onAdViewed(playerItem.ad)
                val props = createStoryPlayerAdProps(playerItem)
                trackAdEvent(EventActionName.AD_VIEW, props)
            }

            else -> { /* Ignore */
            }
        }
    }
}

/**
 * Only story pages are handled here; ads and other items produce neither the analytics event nor
 * the delegate callback.
 */
internal fun StoryPlayerViewModel.trackStoryStart() {
    currentPlayable?.item?.let { playerItem ->
        when (playerItem) {
            is PlayerItem.StoryPageItem -> {
                val props = createStoryPlayerProps(
                    playerItem,
                    startTrigger = playerProgression?.startTrigger,
                    sendLocalization = StoryLocalizationType.STORY,
                )
                // The analytics event is posted before the OnStoryStart callback is dispatched to
                // playerDelegate with the story id and entryId.
                trackStoryEvent(EventActionName.STORY_START, props)
                BroadcastDispatcher.dispatchPlayerEvent(
                    playerDelegate,
                    BlazePlayerType.STORIES,
                    BlazePlayerEvent.OnStoryStart(OnStoryStartParams(playerItem.story.id)),
                    entryId,
                )
            }

            else -> { /* Ignore */
            }
        }
    }
}

/**
 * The PageChangeReason is converted to an exit trigger inside createStoryPlayerProps through
 * TriggerMapper.toExitTrigger.
 */
internal fun StoryPlayerViewModel.trackStoryExit(
    exitTrigger: PageChangeReason,
) {
    currentPlayable?.item?.let { playerItem ->
        when (playerItem) {
            is PlayerItem.StoryPageItem -> {
                val props = createStoryPlayerProps(
                    playerItem,
                    exitTrigger = exitTrigger,
                )
                trackStoryEvent(
                    eventAction = EventActionName.STORY_EXIT,
                    storyProps = props,
                )
            }

            else -> { /* Ignore */
            }
        }
    }
}

/**
 * Referring props are rebuilt on every call, so the widget type and referring values are the ones
 * held at post time.
 */
internal fun StoryPlayerViewModel.trackAdEvent(
    eventAction: EventActionName,
    adProps: AnalyticsPropsAd,
) {
    AnalyticsManager.postEvent(
        eventName = eventAction,
        categoryType = EventCategoryType.AD,
        analyticsPropsReferring = createReferringProps(),
        analyticsPropsAd = adProps,
    )
}

internal fun StoryPlayerViewModel.trackStoryEvent(
    eventAction: EventActionName,
    storyProps: AnalyticsPropsStory,
) {
    // Same flow as ad events, but with the STORY category and story props.
    AnalyticsManager.postEvent(
        eventName = eventAction,
        categoryType = EventCategoryType.STORY,
        analyticsPropsReferring = createReferringProps(),
        analyticsPropsStory = storyProps,
    )
}

/**
 * Unlike story and ad events, interaction events are posted without referring props.
 */
internal fun StoryPlayerViewModel.trackInteractionEvent(
    eventAction: EventActionName,
    interactionProps: AnalyticsPropsInteraction,
) {
    // Only the interaction props and the category go to the analytics manager.
    AnalyticsManager.postEvent(
        eventName = eventAction,
        categoryType = EventCategoryType.INTERACTION,
        analyticsPropsInteraction = interactionProps,
    )
}

/**
 * Every optional argument defaults to null, false or NONE. Each caller sets only the fields its
 * event needs, and the rest stay null in the props.
 */
internal fun StoryPlayerViewModel.createStoryPlayerProps(
    storyPageItem: PlayerItem.StoryPageItem,
    navigationType: EventNavigationType? = null,
    navigationDirection: EventNavigationDirection? = null,
    startTrigger: PlayerSessionTracker? = null,
    exitTrigger: PageChangeReason? = null,
    method: PlaybackActionMethod? = null,
    withPercentage: Boolean = false,
    gestureType: GestureType? = null,
    sourceId: String? = null,
    sendLocalization: StoryLocalizationType = StoryLocalizationType.NONE,
    customActionButtonName: String? = null,
): AnalyticsPropsStory {
    val story = storyPageItem.story
    val page = storyPageItem.page
    // A true audioFlow value means audio is muted.
    val muteStatus = if (audioFlow.value) AudioState.MUTE else AudioState.UNMUTE
    // The index is found by equality search in story.pages. For the third of three pages,
    // pageIndex is 2 and totalPages is 3. A page not in the list gives -1.
    val currentIndex = story.pages.indexOf(page)
    // The percentage is read only when withPercentage is set, which trackPageExit does.
    val playbackPercentage = if (withPercentage) getPlaybackPercentage() else null
    // The page duration is forwarded as pageDurationInSeconds with no unit conversion here.
    val position = page.duration

    // Get caption label from current playable
    val captionLabel = currentPlayable?.getCaptionsLabel()

    // Determine extra info based on feature flag
    val storyExtra = if (FeatureFlags.shouldIncludeExtraInfo()) {
        story.extraInfo
    } else {
        null
    }
    // The flag is queried separately for each field. When it is off, both story and page extras
    // are sent as null.
    val pageExtra = if (FeatureFlags.shouldIncludeExtraInfo()) {
        page.extraInfo
    } else {
        null
    }
    // The when must cover every StoryLocalizationType because it is used as an expression. STORY
    // sends the story's languages, PAGE sends the page's, and NONE sends nothing.
    val localizedLanguages = when (sendLocalization) {
        StoryLocalizationType.STORY -> story.retrievedLanguages
        StoryLocalizationType.PAGE -> page.retrievedLanguages
        StoryLocalizationType.NONE -> null
    }

    // startTrigger and exitTrigger are mapped only when present, so null inputs stay null rather
    // than reaching TriggerMapper.
    return AnalyticsPropsStory(
        playerId = playerId,
        storyId = story.id,
        storyTitle = story.title,
        pageId = page.id,
        pageTitle = story.title,
        pageIndex = currentIndex,
        totalPages = story.pages.size,
        navigationType = navigationType,
        navigationDirection = navigationDirection,
        startTrigger = startTrigger?.let { TriggerMapper.toStartTrigger(it) },
        exitTrigger = exitTrigger?.let { TriggerMapper.toExitTrigger(it) },
        pageDurationInSeconds = position,
        playbackPercentage = playbackPercentage,
        method = method,
        muteStatus = muteStatus,
        storyExtraInfo = storyExtra,
        pageExtraInfo = pageExtra,
        gestureType = gestureType,
        captionLocale = captionLabel,
        sourceId = sourceId,
        languages = localizedLanguages,
        customActionButtonName = customActionButtonName,
    )
}

/**
 * All interaction fields are read null-safely from page.interaction. A page without an interaction
 * yields null id, type, init data, user answer and enrichment URL, while the story and page ids
 * are still set.
 */
internal fun StoryPlayerViewModel.createStoryPlayerInteractionProps(
    item: PlayerItem.StoryPageItem,
    method: PlaybackActionMethod? = null,
): AnalyticsPropsInteraction {
    val story = item.story
    val page = item.page
    val muteStatus = if (audioFlow.value) AudioState.MUTE else AudioState.UNMUTE

    // Determine extra info based on feature flag
    val storyExtra = if (FeatureFlags.shouldIncludeExtraInfo()) {
        story.extraInfo
    } else {
        null
    }
    val pageExtra = if (FeatureFlags.shouldIncludeExtraInfo()) {
        page.extraInfo
    } else {
        null
    }

    // The story id serves as the container and the page id as the item within it.
    return AnalyticsPropsInteraction(
        playerId = playerId,
        contentType = ContentType.STORY,
        containerId = story.id,
        containerItemId = page.id,
        pageTitle = story.title,
        interactionId = page.interaction?.id,
        interactionType = page.interaction?.type,
        interactionInitData = page.interaction?.initData,
        pageInteractionUserAnswer = page.interaction?.interactionValue,
        method = method,
        muteStatus = muteStatus,
        containerExtraInfo = storyExtra,
        extraInfo = pageExtra,
        clientEnrichmentUrl = page.interaction?.clientEnrichmentUrl,
    )
}

/**
 * An ad item carries no story of its own. Container fields come from the first story page found in
 * the current playlist.
 */
internal fun StoryPlayerViewModel.createStoryPlayerAdProps(
    playerItem: PlayerItem.AdItem,
    trigger: EventExitTrigger? = null,
    method: PlaybackActionMethod? = null,
    withDuration: Boolean = false,
    withIndex: Boolean = false,
    gestureType: GestureType? = null,
): AnalyticsPropsAd {
    val ad = playerItem.ad
    val muteStatus = if (audioFlow.value) AudioState.MUTE else AudioState.UNMUTE
    // The percentage follows withIndex, which trackPageExit sets. View events therefore leave it
    // null.
    val playbackPercentage = if (withIndex) getPlaybackPercentage() else null
    // Elapsed playback comes from currentPosition and is converted with millisToSeconds, only when
    // withDuration is set.
    val duration = if (withDuration) currentPosition().millisToSeconds() else null

    // Playables are scanned in order and the scan stops at the first StoryPageItem. With no
    // playlist or no story page, the current story and page are null.
    val currentStoryPageItem = getCurrentPlaylist()?.playables?.firstNotNullOfOrNull { playable ->
        playable.item as? PlayerItem.StoryPageItem
    }
    // When this is null, container id, title, extras and ad insertion type are all sent as null.
    val currentStory = currentStoryPageItem?.story
    val currentPage = currentStoryPageItem?.page

    // Determine extra info based on feature flag
    val storyExtra = if (FeatureFlags.shouldIncludeExtraInfo()) {
        currentStory?.extraInfo
    } else {
        null
    }
    val pageExtra = if (FeatureFlags.shouldIncludeExtraInfo()) {
        currentPage?.extraInfo
    } else {
        null
    }

    // Advertiser and campaign fields are read null-safely from analyticsData, so an ad without
    // analytics data sends them as null.
    return AnalyticsPropsAd(
        playerId = playerId,
        containerId = currentStory?.id,
        containerTitle = currentStory?.title,
        duration = duration,
        advertiserName = ad.analyticsData?.advertiserName,
        containerType = ContentType.STORY,
        containerExtraInfo = storyExtra,
        extraInfo = pageExtra,
        adInsertionType = currentStory?.adInfo?.type?.name,
        exitTrigger = trigger,
        playbackPercentage = playbackPercentage,
        method = method,
        muteStatus = muteStatus,
        advertiserId = ad.analyticsData?.advertiserId,
        campaignId = ad.analyticsData?.campaignId,
        campaignName = ad.analyticsData?.campaignName,
        adServer = ad.analyticsData?.adServer,
        adInsertionLogic = ad.adInsertionLogicForAnalytics,
        adIndex = ad.adIndex,
        gestureType = gestureType,
    )
}

/**
 * A null widgetType gives a null widget type value; the referring id comes from getReferringId at
 * each call.
 */
internal fun StoryPlayerViewModel.createReferringProps(): AnalyticsPropsReferring {
    return AnalyticsPropsReferring(
        referringId = getReferringId(),
        widgetType = widgetType?.value,
        referringValue = referringValue,
    )
}
