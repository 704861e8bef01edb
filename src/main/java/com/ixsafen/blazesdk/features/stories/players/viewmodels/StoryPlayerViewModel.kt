/*
 * Runs a story player that pages through playlists of story pages and ads as one flat list of
 * pages. preparePlaylists picks the start page, then applyAdsToPlaylists adds ad placeholders,
 * numbers every playlist and page, drops hidden placeholders and hands the result to setPlaylists,
 * which publishes it to the pager. Navigation methods move between pages, post navigationEvents at
 * a playlist edge, track analytics, mark pages read and start ad requests and prefetching. When a
 * requested ad arrives, onAdPlayableLoaded splices it into visiblePlaylists and publishes again.
 * The playlists, visiblePlaylists and currentPlaylistId fields are the shared state, so
 * preparePlaylists must run before any navigation can find a current playlist.
 */
package com.ixsafen.blazesdk.features.stories.players.viewmodels

import androidx.lifecycle.MutableLiveData
import com.ixsafen.blazesdk.R
import com.ixsafen.blazesdk.accessibility.AccessibilityUtils
import com.ixsafen.blazesdk.ads.custom_native.CustomNativeAdsManager
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeAdRequestData
import com.ixsafen.blazesdk.ads.custom_native.repository.GoogleCustomNativeAdRepository
import com.ixsafen.blazesdk.ads.models.ui.BlazeContentExtraInfo
import com.ixsafen.blazesdk.ads.models.ui.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.ads.shared.AdInfoLoader
import com.ixsafen.blazesdk.ads.shared.adPlacementId
import com.ixsafen.blazesdk.analytics.AnalyticsManager
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsAd
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsStory
import com.ixsafen.blazesdk.app_configurations.AppConfigs
import com.ixsafen.blazesdk.app_configurations.models.ads.EnabledAdsConfig
import com.ixsafen.blazesdk.app_configurations.models.ads.GroupAdsConfig
import com.ixsafen.blazesdk.app_configurations.models.ads.NoAdsConfig
import com.ixsafen.blazesdk.app_configurations.models.ads.OtherAdsConfig
import com.ixsafen.blazesdk.base_classes.safeViewModelScopeIO
import com.ixsafen.blazesdk.datastore.BlazeDataStore
import com.ixsafen.blazesdk.delegates.BlazePlayerSourceDelegate
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.extentions.safeSubList
import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import com.ixsafen.blazesdk.players.BroadcastDispatcher
import com.ixsafen.blazesdk.players.models.AllowedPermission
import com.ixsafen.blazesdk.players.models.PageChangeReason
import com.ixsafen.blazesdk.players.models.PausePermission
import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.players.models.PlayerEventMarker
import com.ixsafen.blazesdk.players.models.PlayerItem
import com.ixsafen.blazesdk.players.models.PlaybackStateType
import com.ixsafen.blazesdk.players.models.PlayerProgression
import com.ixsafen.blazesdk.players.models.PlayerSessionTracker
import com.ixsafen.blazesdk.players.models.Playlist
import com.ixsafen.blazesdk.players.models.AppForegroundState
import com.ixsafen.blazesdk.players.models.SealedPlayerModel
import com.ixsafen.blazesdk.players.models.getLastPlayableExtraInfo
import com.ixsafen.blazesdk.players.models.sharedStoryExtras
import com.ixsafen.blazesdk.players.models.findUnreadIndex
import com.ixsafen.blazesdk.players.viewmodels.BufferingState
import com.ixsafen.blazesdk.players.viewmodels.FirstTimeSlideAction
import com.ixsafen.blazesdk.players.viewmodels.IdleState
import com.ixsafen.blazesdk.players.viewmodels.PlayableNavigation
import com.ixsafen.blazesdk.players.viewmodels.PlayerViewModel
import com.ixsafen.blazesdk.players.viewmodels.ReadyState
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import androidx.lifecycle.viewModelScope
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.StateFlow

/**
 * Builds on PlayerViewModel for currentPlayable, playables, playablesFlow, adsHandler,
 * videoManager and the tracking helpers; several methods cast adsHandler.value to AdInfoLoader, so
 * it has to hold one.
 */
internal class StoryPlayerViewModel : PlayerViewModel() {

    /**
     * Matched by id in getCurrentPlaylist, getCurrentPlaylistIndex and the ad request methods; a
     * null or unknown id makes those find nothing and skip their work.
     */
    internal var currentPlaylistId: String? = null
    /**
     * getStoryEntryPointIndex turns this into an index and uses 0 when no playlist has this id.
     */
    internal var storyEntryPointId: String? = null

    // a player opened from a widget reports the widget as its start
    internal var playerProgression: PlayerProgression? =
        PlayerProgression(PlayerSessionTracker.NamedPlaybackState.Source(PlaybackStateType.VIEW))
    /**
     * Read by checkAndShowFirstTimeSlide for the first-time slide and by applyAdsToPlaylists for
     * exit-button visibility on ads; null counts as no slide and a hidden exit.
     */
    internal var playerStyle: BlazeStoryPlayerStyle? = null

    /**
     * The stories repository object, used here to mark pages read.
     */
    internal val storiesRepository = StoriesRepositoryImpl

    internal var playlists = listOf<Playlist>()// all playlists, including the ad placeholders.
    internal var visiblePlaylists = listOf<Playlist>()// the actual list of playlists to display.
    /**
     * It only grows, because updateMaxIndexReached keeps the larger value; onAdPlayableLoaded
     * compares it with where a new ad playlist would go.
     */
    private var maxIndexReached = -1 // the highest playlist index reached so far.

    /**
     * Starts true and is set back to true by resetPlaybackState.
     */
    internal val isLoadingMutable = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = isLoadingMutable

    /**
     * Written only by setPlaylists, always together with visiblePlaylists.
     */
    private val playlistsMutable = MutableStateFlow(listOf<Playlist>())
    internal val playlistsFlow: StateFlow<List<Playlist>> = playlistsMutable

    // whether the edge playlist was reached, together with the requested direction
    internal val navigationEvents = MutableLiveData<Pair<Boolean, PlaylistNavigation>>()

    // the prefetch caching level used by this player
    internal var cachingLevel: BlazeCachingLevel = BlazeSDK.cachingLevel

    /**
     * Paused and resumed when the user forces pause or play on an ad page.
     */
    internal val customNativeAdsManager = CustomNativeAdsManager()

    /**
     * Runs the first-time slide check on the IO scope as soon as the view model is created, while
     * playerStateFlow is still in its initial state.
     */
    init {
        safeViewModelScopeIO {
            checkAndShowFirstTimeSlide()
        }
    }

    /**
     * Starts as IDLE.
     */
    internal var dragState = DragState.IDLE

    /** Set when a drag or press on the page ended while no drag was under way; cleared when one starts. */
    internal var isDragging = false

    /** The share text of the page the user chose to share; the player screen opens the share sheet with it. */
    internal val shareUrl = MutableLiveData<String?>()

    /** The host's delegate for this player's events, and where the player was opened from (analytics). */
    internal var playerDelegate: BlazePlayerSourceDelegate? = null
    internal var widgetType: WidgetType? = null
    internal var referringValue: String? = null

    /** The entry (widget) the player was opened from. */
    internal fun getReferringId(): String? = entryId

    /** Set while playback should come back once the connection returns; posted once on resumePlaybackEvent. */
    internal val shouldResumePlayback = AtomicBoolean(false)
    internal val resumePlaybackEvent = MutableLiveData<Boolean>()

    /** Whether the pager's first page plays as soon as it shows (not while the first-time slide is up). */
    internal val shouldPlayState: StateFlow<Boolean> =
        playerStateFlow.map { it == ReadyState }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** Prepares the current page again from where it stood (the connection came back). */
    internal fun retryLoading() {
        // Passing currentPosition() makes the page resume where it stopped instead of from the
        // start; does nothing when no page is current.
        currentPlayable?.let { basePrepareMediaFor(it, currentPosition()) }
    }

    /**
     * Sends an event indicating the initial start of playback for the current player.
     * This method determines the type of player item (story or ad) and sends the corresponding event with appropriate props.
     */
    override fun onPlaybackInitialStart() {
        // Read once so the type check and the props refer to the same page.
        val playable = currentPlayable
        when (val item = playable?.item) {
            is PlayerItem.StoryPageItem -> {
                val storyPlayerProps =
                    createStoryPlayerProps(storyPageItem = item)
                trackStoryEvent(
                    eventAction = EventActionName.PLAYBACK_INITIAL_START,
                    storyProps = storyPlayerProps,
                )
            }

            is PlayerItem.AdItem -> {
                val storyPlayerAdProps =
                    createStoryPlayerAdProps(playerItem = item)
                trackAdEvent(EventActionName.PLAYBACK_INITIAL_START, storyPlayerAdProps)
            }

            else -> {// do nothing}
            }
        }
    }

    /**
     * Treats moving the app to the background as leaving the story, with APP_BACKGROUND as the
     * reason.
     */
    override fun onAppBackground() {
        trackStoryExit(PageChangeReason.APP_BACKGROUND)
    }

    /**
     * Tracks video play state and sends the corresponding event.
     */
    override fun onPlayStarted() {
        // Sets the start trigger before the page view is tracked; when playerProgression is null
        // only the page view is tracked.
        playerProgression?.startTrigger = AppForegroundState
        trackPageView()
    }

    /**
     * Selects the playable to start from in the first playlist, marks the pages before it as read
     * and then applies the ads to the playlists.
     */
    fun preparePlaylists(
        playlists: List<Playlist>,
        startPlayableId: String?,
        adsConfigType: BlazeStoriesAdsConfigType
    ) {
        // Any failure is reported to the global catcher, and if it happens before
        // applyAdsToPlaylists the playlists are not applied at all.
        try {
            // An empty list returns at once, so visiblePlaylists and the flows keep their previous
            // values.
            val firstPlaylist = playlists.firstOrNull() ?: return
            // An explicit start page wins; otherwise the first unread page is used, and an
            // out-of-range unread index is caught and leaves no start page.
            val startPlayable = firstPlaylist.playables.firstOrNull { it.id == startPlayableId }
                ?: try {
                    firstPlaylist.playables[firstPlaylist.findUnreadIndex()]
                } catch (e: Throwable) {
                    BlazeSDK.globalThrowableCatcher(e, null)
                    null
                }
            // Only the first playlist is changed. For example, a start page at index 2 marks pages
            // 0 and 1 read and pages 2 onward unread.
            if (startPlayable != null) {
                firstPlaylist.lastPlayingPlayable = startPlayable
                val lastPlayingIndex = firstPlaylist.indexOfLastPlayingPlayable()
                firstPlaylist.playables.forEachIndexed { index, playable ->
                    playable.isRead = index < lastPlayingIndex
                }
            }
            applyAdsToPlaylists(playlists, adsConfigType)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /**
     * For example, with playlists [a, b, c] and storyEntryPointId "b" the result is 1; with an
     * unknown or null id it is 0.
     */
    internal fun getStoryEntryPointIndex(playlists: List<Playlist> = visiblePlaylists): Int =
        playlists.indexOfFirst { it.id == storyEntryPointId }.takeIf { it >= 0 } ?: 0

    fun getContentExtraInfo(
        sharedIndex: Int?,
        playlistIndex: Int?
    ): BlazeContentExtraInfo {
        // The config is the one applyAdsToPlaylists stored in the loader; a null config gives
        // empty extra info.
        return when (val adsConfig = (adsHandler.value as AdInfoLoader).config) {
            is GroupAdsConfig -> {
                // With group ads, sharedIndex is the ad slot inside the playlist
                // (requestAdForPlayable passes the placeholder index plus one) and playlistIndex
                // is its indexInArray, so a missing value gives empty info.
                sharedIndex ?: return BlazeContentExtraInfo()
                playlistIndex ?: return BlazeContentExtraInfo()

                // playlistIndex indexes the full playlists list, which still holds hidden
                // placeholders, matching how indexInArray was numbered.
                val playlist = playlists.getOrNull(playlistIndex)
                // the closest earlier playable that is not an ad
                val previousContent = playlist?.let { list ->
                    (sharedIndex - 1 downTo 0).firstNotNullOfOrNull { index ->
                        list.playables[index].takeIf { !it.item.isAdOrPlaceholder }
                    }
                }
                val targetPlayable = playlist?.playables?.getOrNull(sharedIndex)
                val playableAtIndex = playlist?.playables?.get(sharedIndex)

                // The previous content and the page at the slot are both described relative to the
                // target page, and the playlist-level extras come from its last playable.
                val previousExtras = previousContent.sharedStoryExtras(targetPlayable)
                val playlistExtras = playlist?.getLastPlayableExtraInfo()
                val currentExtras = playableAtIndex.sharedStoryExtras(targetPlayable)
                BlazeContentExtraInfo(
                    previousExtras,
                    playlistExtras,
                    currentExtras,
                )
            }

            is OtherAdsConfig -> {
                // With ad playlists between stories, the extras come from the closest content
                // playlist before playlistIndex and the closest one at or after it.
                playlistIndex ?: return BlazeContentExtraInfo()
                val previousPlaylist = getPlaylistAt(playlistIndex, false)
                val nextPlaylist = getPlaylistAt(playlistIndex, true)
                val previousExtras = previousPlaylist?.getLastPlayableExtraInfo()
                val nextExtras = nextPlaylist?.getLastPlayableExtraInfo()
                // The middle slot is unused here, so only the before and after extras are set.
                BlazeContentExtraInfo(previousExtras, null, nextExtras)
            }

            is NoAdsConfig, is EnabledAdsConfig, null -> BlazeContentExtraInfo(null, null, null)
        }
    }

    /**
     * Finds the nearest playlist after (or before) the given index that has at least one non-ad playable.
     */
    fun getPlaylistAt(start: Int, forward: Boolean): Playlist? {
        // Forward starts at start itself and backward starts just before it; with start 2 and five
        // playlists, forward checks 2, 3, 4 and backward checks 1, 0.
        val range = if (forward) (start until playlists.size) else (start - 1 downTo 0)
        for (index in range) {
            val playlist = playlists[index]
            // A playlist made only of ads and placeholders is skipped.
            if (playlist.playables.any { !it.item.isAdOrPlaceholder }) {
                return playlist
            }
        }
        return null
    }

    /**
     * Moves playerStateFlow toward ReadyState, which shouldPlayState turns into true. From Idle it
     * shows the slide with BufferingState on the first visit only. From Buffering it waits while
     * firstTimeSlideAction is KEEP and becomes Ready on DISMISS or null.
     */
    suspend fun checkAndShowFirstTimeSlide() {
        when (playerStateFlow.value) {
            IdleState -> {
                // A missing value counts as not visited, and the flag is stored as true right
                // away, so the slide comes up on one visit at most even if it is never dismissed.
                val visited = BlazeDataStore.read<Boolean>(STORY_PLAYER_VISITED_KEY) ?: false
                BlazeDataStore.put(STORY_PLAYER_VISITED_KEY, true)
                // the first time slide is shown only on the first visit
                val state = if (!visited && playerStyle?.firstTimeSlide?.show == true) {
                    BufferingState
                } else {
                    ReadyState
                }
                playerStateFlow.tryEmit(state)
            }

            BufferingState -> {
                val state = when (firstTimeSlideAction) {
                    FirstTimeSlideAction.KEEP -> BufferingState
                    FirstTimeSlideAction.DISMISS, null -> ReadyState
                }
                playerStateFlow.tryEmit(state)
            }

            // Emitting ReadyState again keeps the state ready when the check runs a second time.
            ReadyState -> playerStateFlow.tryEmit(ReadyState)
        }
    }

    internal fun updateMaxIndexReached(newIndex: Int) {
        // For example, reaching 4 and then going back to 2 leaves the value at 4.
        maxIndexReached = maxOf(maxIndexReached, newIndex)
    }

    fun navigateToPlayable(playable: Playable?, direction: EventNavigationDirection) {
        // A null target is ignored, for example a neighbour index past the flat list end in
        // onPlayableNavigation.
        playable ?: return
        try {
            val currentPlayable = currentPlayable

            // navigating to the same playable
            if (playable == currentPlayable) {
                basePrepareMediaFor(playable)
                return
            }

            // The exit is tracked before media is prepared so it refers to the page being left.
            currentPlayable?.let {
                trackPageExit(navigationDirection = direction)
            }

            val oldStoryId = (currentPlayable?.item as? PlayerItem.StoryPageItem)?.story?.id
            val newStoryId = (playable.item as? PlayerItem.StoryPageItem)?.story?.id

            // For example, the first navigation to a story page counts as a change, story A to
            // story B does, a page of A to another page of A doesn't, and an ad to a story page
            // doesn't because the ad has no story id.
            val storyChanged = if (currentPlayable == null) {
                newStoryId != null
            } else {
                oldStoryId != null && newStoryId != null && oldStoryId != newStoryId
            }

            basePrepareMediaFor(playable)
            // Called after prepare so the ad look-ahead is measured from the new page.
            prefetchAdsAroundCurrent()

            if (storyChanged) {
                trackStoryStart()
            }

            trackPageView()

            // After basePrepareMediaFor the property currentPlayable is read again, not the local
            // copy, so the newly prepared page becomes the playlist's last playing page and is
            // stored as read on the IO scope.
            getCurrentPlaylist()?.apply {
                this@StoryPlayerViewModel.currentPlayable?.let {
                    lastPlayingPlayable = it
                    it.isRead = true
                    safeViewModelScopeIO { storiesRepository.markAsRead(it) }
                }
            }

            // make sure it's a page not playlist change.
            if (!storyChanged) {
                // The announcement has no story title; it is made only when staying within the
                // same story.
                getAccessibilityLabel(playable, false)?.let { AccessibilityUtils.announce(it) }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /**
     * Does nothing unless the page is a placeholder. The AD_REQUESTED event carries props of the
     * page now on screen, not of the placeholder, and the loaded ad comes back through
     * onAdPlayableLoaded.
     */
    fun requestAdForPlayable(
        playable: Playable,
        playlist: Playlist
    ) {
        val placeholder = (playable.item as? PlayerItem.PlaceholderItem)?.placeholder ?: return
        val adProps: AnalyticsPropsAd?
        val storyProps: AnalyticsPropsStory?
        when (val item = currentPlayable?.item) {
            is PlayerItem.AdItem -> {
                adProps = createStoryPlayerAdProps(playerItem = item)
                storyProps = null
            }

            is PlayerItem.StoryPageItem -> {
                storyProps = createStoryPlayerProps(storyPageItem = item)
                adProps = null
            }

            else -> {
                storyProps = null
                adProps = null
            }
        }
        AnalyticsManager.postEvent(
            EventActionName.AD_REQUESTED,
            EventCategoryType.AD,
            createReferringProps(),
            storyProps,
            analyticsPropsAd = adProps,
        )
        // The slot index is the placeholder's index plus one; a null index passes null, which
        // makes the group-ads branch return empty info.
        val extraInfo = getContentExtraInfo(playable.index?.plus(1), playlist.indexInArray)
        placeholder.requestAd(extraInfo) { loadedPlayable ->
            onAdPlayableLoaded(playable, playlist, loadedPlayable)
        }
    }

    /**
     * Puts a loaded ad playable in place of its placeholder, or inserts it at its position.
     */
    private fun onAdPlayableLoaded(playable: Playable, playlist: Playlist, loadedPlayable: Playable?) {
        // A failed load (null) leaves the placeholder as it is.
        loadedPlayable ?: return
        prefetch(loadedPlayable)
        // Only the list is copied; the Playlist objects are shared with visiblePlaylists, so
        // assigning playables below changes them in place, and setPlaylists then renumbers the
        // flat positions and publishes.
        val updatedPlaylists = visiblePlaylists.toMutableList()
        // The playlist may be missing from the visible list, for example when its only page was a
        // hidden placeholder that got filtered out.
        val playlistIndex = updatedPlaylists.indexOfFirst { it.id == playlist.id }.takeIf { it >= 0 }
        if (playlistIndex != null) {
            val targetPlaylist = updatedPlaylists[playlistIndex]
            val playableIndex = targetPlaylist.playables.indexOfFirst { it.id == playable.id }.takeIf { it >= 0 }
            if (playableIndex != null) {
                // Taken before the swap, because afterward the placeholder is no longer in the
                // list and indexOf would give -1.
                val currentPlayableIndex = getCurrentPlaylist()?.playables?.indexOf(currentPlayable)
                targetPlaylist.playables = targetPlaylist.playables.toMutableList().also {
                    it[playableIndex] = loadedPlayable
                }
                setPlaylists(updatedPlaylists)
                // the replaced placeholder is the one being shown right now
                if (getCurrentPlaylistIndex() == playlistIndex && currentPlayableIndex == playableIndex) {
                    navigateToPlayable(loadedPlayable, EventNavigationDirection.FORWARD)
                }
            } else {
                // Inserts before the first page with a larger index, a null index counting as 0;
                // for example, an ad with index 3 among pages numbered 0, 1, 2, 4 goes in at 3,
                // and with no larger index it is appended.
                val insertIndex = targetPlaylist.playables.indexOfFirst { (it.index ?: 0) > (playable.index ?: 0) }
                    .takeIf { it >= 0 } ?: targetPlaylist.playables.size
                targetPlaylist.playables = targetPlaylist.playables.toMutableList().also {
                    it.add(insertIndex, loadedPlayable)
                }
                setPlaylists(updatedPlaylists)
            }
        } else {
            // Keeps the original indexInArray order; for example, a playlist numbered 2 among
            // visible playlists numbered 0, 1, 3 is inserted at 2, and with no larger number it is
            // appended.
            val insertIndex = updatedPlaylists.indexOfFirst { it.indexInArray > playlist.indexInArray }
                .takeIf { it >= 0 } ?: updatedPlaylists.size
            if (maxIndexReached >= insertIndex) {
                // the position was already passed, so the ad is kept for later use
                val adModel = (loadedPlayable.item as? PlayerItem.AdItem)?.ad
                if (adModel != null) {
                    // The ad is stored in the repository's map, keyed by the hash of a
                    // BlazeAdRequestData built from this playlist's adInfo.
                    GoogleCustomNativeAdRepository.adsByInfoHash[BlazeAdRequestData(playlist.adInfo).hashCode()] = adModel
                }
            } else {
                // The new playlist is a copy of the ad playlist holding only the loaded ad.
                updatedPlaylists.add(insertIndex, playlist.copy(playables = listOf(loadedPlayable)))
                setPlaylists(updatedPlaylists)
            }
        }
    }

    fun onPlayableNavigation(playableNavigation: PlayableNavigation) {
        try {
            // Cancels any job the base view model is running before moving.
            jobField?.cancel()

            val playlist = getCurrentPlaylist() ?: return
            val playable = currentPlayable ?: return
            // position is the page index inside the playlist, while playable.position below is the
            // index in the flat list of all pages, so their neighbours agree away from the
            // playlist edges.
            val position = playlist.indexOfLastPlayingPlayable()

            when (playableNavigation) {
                PlayableNavigation.PREVIOUS -> {
                    // first page of the playlist
                    if (position == 0) {
                        // if it's the first story, we should restart it.
                        if (visiblePlaylists.indexOf(playlist) == 0) {
                            try {
                                // On the first page of the first playlist, going back restarts the
                                // page from the start instead of leaving it.
                                videoManager?.seekTo(0L)
                            } catch (e: Throwable) {
                                BlazeSDK.globalThrowableCatcher(e, null)
                            }
                            return
                        }
                        // case when there is a request for the previous playlist.
                        navigationEvents.postValue(Pair(false, PlaylistNavigation.PREV))
                    } else {
                        val newPlayable = playables.getOrNull(playable.position - 1)
                        navigateToPlayable(newPlayable, EventNavigationDirection.BACKWARD)
                    }
                }

                PlayableNavigation.NEXT -> {
                    // last page of the playlist
                    if (position == playlist.playables.size - 1) {
                        // true only when the finished playlist is the last visible one, so the
                        // observer can tell "next playlist" from "all done".
                        val lastPlaylist =
                            visiblePlaylists.indexOf(playlist) == visiblePlaylists.size - 1
                        // case when the playlist is completed.
                        navigationEvents.postValue(Pair(lastPlaylist, PlaylistNavigation.NEXT))
                    } else {
                        val newPlayable = playables.getOrNull(playable.position + 1)
                        navigateToPlayable(newPlayable, EventNavigationDirection.FORWARD)
                        // Prefetching runs after the move so it starts from the new last playing
                        // page.
                        prefetchNearbyPages()
                    }
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /**
     * Finds the ads entry for the config type and stores its config and id in the loader, adds ads
     * as the config says, numbers everything on copies, drops hidden placeholders and empty
     * playlists, and publishes through setPlaylists. With no entry the loader is left as it was
     * and the playlists pass through unchanged.
     */
    fun applyAdsToPlaylists(
        playlists: List<Playlist>,
        adsConfigType: BlazeStoriesAdsConfigType
    ) {
        val adInfoLoader = adsHandler.value as AdInfoLoader

        val storyEntryPointIndex = getStoryEntryPointIndex(playlists)
        val isExitVisibleForAds = playerStyle?.buttons?.exit?.isVisibleForAds ?: false

        val adsEntry = AdInfoLoader.find(
            adsConfigType,
            AppConfigs.appConfig?.adsConfigurationGroup
        )
        val playlistsWithAds = if (adsEntry != null) {
            val config = adsEntry.config
            adInfoLoader.config = config
            adInfoLoader.id = adsEntry.id
            when (config) {
                is OtherAdsConfig -> adInfoLoader.insertAdPlaylists(
                    playlists,
                    storyEntryPointIndex,
                    config.settings,
                    isExitVisibleForAds,
                    adPlacementId(adsEntry)
                )

                is GroupAdsConfig -> {
                    val defaultPageIndexes = config.pageIndexes
                    val placementId = adPlacementId(adsEntry)
                    // adIndex is declared outside the per-playlist map, so ad numbering carries on
                    // from one playlist to the next.
                    var adIndex = 0
                    playlists.toMutableList().map { playlist ->
                        // a playlist may define its own fixed page indexes
                        val pageIndexes = (playlist.adInfo?.configuration
                            ?.let { AdInfoLoader.find(BlazeStoriesAdsConfigType.FIXED_PAGES_INDEX, it)?.config }
                                as? GroupAdsConfig)?.pageIndexes ?: defaultPageIndexes

                        // no ad on the starting page
                        val adPositions = pageIndexes.distinct()
                            .filter { it != playlist.findUnreadIndex() }
                            .mapIndexed { index, pageIndex ->
                                // every ad inserted before shifts the later positions by one
                                pageIndex + index
                            }

                        val adInfo = playlist.adInfo
                        val updatedPlayables = playlist.playables.toMutableList()
                        for (position in adPositions) {
                            // A position past the end is skipped without using up an adIndex
                            // number.
                            if (position >= updatedPlayables.size) {
                                continue
                            }
                            // When the ad info already has placeholder data, a copy is attached to
                            // the existing page at that position instead of inserting a new page,
                            // so pages never share one object.
                            val placeholderData = AdInfoLoader.placeholderDataFor(adInfo)
                            if (placeholderData != null) {
                                updatedPlayables[position].placeholderData = placeholderData.copy()
                            } else {
                                val placeholderPlayable = AdInfoLoader.createPlaceholderPlayable(
                                    placementId,
                                    adIndex,
                                    BlazeAdRequestData(adInfo),
                                    false
                                )
                                updatedPlayables.add(position, placeholderPlayable)
                            }
                            adIndex++
                        }
                        playlist.copy(playables = updatedPlayables)
                    }
                }

                is NoAdsConfig, is EnabledAdsConfig -> playlists
            }
        } else {
            playlists
        }
        this.playlists = playlistsWithAds

        // Each playlist and page is copied and numbered: indexInArray is the place in the full
        // list and index the place within the playlist. getPlaylistAt, getContentExtraInfo and
        // onAdPlayableLoaded rely on these numbers, which still count the placeholders hidden
        // below.
        this.playlists = playlistsWithAds.mapIndexed { index, item ->
            return@mapIndexed item.copy().also {
                it.indexInArray = index
                it.playables = it.playables.mapIndexed { pageIndex, playable ->
                    playable.copy().also { copy -> copy.index = pageIndex }
                }
            }
        }

        // filtering out the hidden placeholders and the playlists left without pages
        val finalPlaylists = this.playlists.map { playlist ->
            playlist.copy().also {
                // A page is removed only when it is a placeholder whose placeholder says it is
                // hidden.
                it.playables = it.playables.filterNot { playable ->
                    (playable.item as? PlayerItem.PlaceholderItem)?.placeholder?.isHidden == true
                }
            }
        }.filter { it.playables.isNotEmpty() }
        setPlaylists(finalPlaylists)
    }

    /**
     * Sets each page's position to its index in the flat list across all playlists; for example,
     * playlists of 3 and 2 pages get positions 0–2 and 3–4. The Playable objects are changed in
     * place.
     */
    fun setPlaylists(playlists: List<Playlist>) {
        visiblePlaylists = playlists

        val pages: List<Playable> = kotlin.runCatching {
            // giving each page a position in the whole list
            val list = mutableListOf<Playable>()
            var position = 0
            playlists.forEach {
                it.playables.forEach { page ->
                    page.position = position
                    list.add(page)
                    position++
                }
            }
            return@runCatching list
        }.onFailure { BlazeSDK.globalThrowableCatcher(it, null) }.getOrDefault(listOf())

        // playables always follows the new list, but playablesFlow is only updated when there are
        // pages, so an empty result leaves the pager with its last pages.
        playables = pages
        if (pages.isNotEmpty()) {
            playablesFlow.value = pages
        }
        playlistsMutable.value = playlists
    }

    override fun onPermissionChanged(permission: SealedPlayerModel, isForcedByUser: Boolean) {
        // The base handler runs first; the forced-event check below then compares against
        // permissionFlow's value.
        super.onPermissionChanged(permission, isForcedByUser)

        // Forced play and pause events are sent only when the user forced it and only when the
        // permission differs from permissionFlow's value.
        if (isForcedByUser && permission != permissionFlow.value) {
            when (permission) {
                AllowedPermission -> {
                    when (val item = currentPlayable?.item) {
                        is PlayerItem.StoryPageItem -> {
                            val storyPlayerProps =
                                createStoryPlayerProps(storyPageItem = item)
                            trackStoryEvent(
                                eventAction = EventActionName.FORCED_PLAYBACK_PLAY,
                                storyProps = storyPlayerProps,
                            )
                        }

                        is PlayerItem.AdItem -> {
                            // On ad pages the native ad manager is resumed before the forced-play
                            // event is tracked.
                            customNativeAdsManager.resume()
                            val storyPlayerAdProps = createStoryPlayerAdProps(
                                playerItem = item,
                            )

                            trackAdEvent(EventActionName.AD_FORCED_PLAYBACK_PLAY, storyPlayerAdProps)
                        }

                        else -> {// do nothing}
                        }
                    }
                }

                PausePermission -> {
                    when (val item = currentPlayable?.item) {
                        is PlayerItem.StoryPageItem -> {
                            val storyPlayerProps =
                                createStoryPlayerProps(storyPageItem = item)
                            trackStoryEvent(
                                eventAction = EventActionName.FORCED_PLAYBACK_PAUSE,
                                storyProps = storyPlayerProps,
                            )
                        }

                        is PlayerItem.AdItem -> {
                            // On ad pages the native ad manager is paused before the forced-pause
                            // event is tracked.
                            customNativeAdsManager.pause()
                            val storyPlayerAdProps = createStoryPlayerAdProps(
                                playerItem = item,
                            )

                            trackAdEvent(EventActionName.AD_FORCED_PLAYBACK_PAUSE, storyPlayerAdProps)
                        }

                        else -> {// do nothing}
                        }
                    }
                }
            }
        }
    }

    /* Called when changing Audio state */
    fun onAudioChanged(isMuted: Boolean) {
        // The audio is set first and the compare reads audioFlow afterward; only a difference
        // sends the AUDIO event, plus an interaction event when the page has an interaction.
        setAudio(isMuted)
        if (isMuted != audioFlow.value) {
            val audioEventName = EventActionName.AUDIO
            when (val item = currentPlayable?.item) {
                is PlayerItem.StoryPageItem -> {
                    val storyPlayerProps =
                        createStoryPlayerProps(storyPageItem = item)
                    trackStoryEvent(
                        eventAction = audioEventName,
                        storyProps = storyPlayerProps,
                    )
                    if (item.page.interaction != null) {
                        val interactionProps = createStoryPlayerInteractionProps(item)
                        trackInteractionEvent(audioEventName, interactionProps)
                    }
                }

                else -> {// do nothing}
                }
            }
        }
    }

    override fun onInteraction(interaction: PlayerEventMarker) {
        // Keeps the latest marker for collectors of interactionFlow.
        interactionFlow.value = interaction
    }

    /** Sends the viewer's answer to an interaction; once the back end took it, the answer event is tracked. */
    internal suspend fun trackAnswer(interactionId: String, interactionType: String, response: String) =
        TrackAnswerLambda(interactionId, interactionType, response, this)()

    internal fun getCurrentPlaylist(): Playlist? {
        // Only visible playlists are searched, so a playlist absent from visiblePlaylists is never
        // current.
        return visiblePlaylists.firstOrNull { it.id == currentPlaylistId }
    }

    internal fun getCurrentPlaylistIndex(): Int? {
        // null when currentPlaylistId matches no visible playlist.
        return visiblePlaylists.indexOfFirst { it.id == currentPlaylistId }.takeIf { it >= 0 }
    }

    internal fun prefetchNearbyPages() {
        try {
            // Each entry is the page count to prefetch for the playlist that many places after the
            // current one. For example, [3, 1] with the current playlist playing page 4 prefetches
            // its pages 5–7, then one page of the next playlist from its last playing page. The
            // returns inside the lambda end the whole method once the playlists run out.
            cachingLevel.numOfPagesInEachStoryToPrefetchWhenPlaying.forEachIndexed { index, nearbyPages ->
                val playlistIndex = getCurrentPlaylistIndex() ?: return
                val playlist: Playlist = visiblePlaylists.getOrNull(playlistIndex + index) ?: return
                var from = playlist.indexOfLastPlayingPlayable()
                // the current playlist starts after the page being played
                if (index == 0) {
                    from++
                }
                for (i in (from until nearbyPages + from)) {
                    playlist.playables.getOrNull(i)?.let { playable ->
                        prefetch(playable)
                    }
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    override fun onCleared() {
        // The current story is released only when the player is both playing and ready, and the
        // broadcast is sent only when a video manager exists.
        if (isPlaying() && isPlayerReady) {
            StoriesRepositoryImpl.release((currentPlayable?.item as? PlayerItem.StoryPageItem)?.story?.id)
        }
        if (videoManager != null) {
            BroadcastDispatcher.dispatch(playerId, BlazePlayerType.STORIES, sourceId)
        }
        // The base frees the player last, so the checks above still see it.
        super.onCleared()
    }

    /** The entry (widget) whose stories this player pages through: the repository's key for them. */
    internal fun getStoriesKey(): String = entryId ?: ""

    /** The pager position of the current page in the flat list of all pages. */
    internal fun getCurrentItemIndex(): Int = currentPlayable?.position ?: 0

    /**
     * Puts the player back into a ready, playing, unpaused state and shows loading again until
     * something clears it.
     */
    fun resetPlaybackState() {
        isPlayerReady = true
        isPaused = false
        updatePlayingState(true)
        isLoadingMutable.value = true
    }

    fun prefetchAdsAroundCurrent() {
        // Searches the full playlists list, not the visible one, so ad slots are still counted
        // there even when their placeholder is hidden.
        val playlist = playlists.firstOrNull { playlist ->
            playlist.id == currentPlaylistId
        } ?: return

        // The look-ahead is the loader's id, which applyAdsToPlaylists took from the ads entry.
        val adsLookahead = (adsHandler.value as AdInfoLoader).id

        val currentPlayableIndex =
            playlist.playables.indexOfFirst { item -> item.id == currentPlayable?.id }
        if (currentPlayableIndex < 0) {
            return
        }

        // Requests go out for the pages safeSubList gives from the current page;
        // requestAdForPlayable ignores the non-placeholders. If the current playlist is not
        // visible, the inner return ends the whole method.
        playlist.playables.safeSubList(currentPlayableIndex, adsLookahead + 1)
            .forEach { playable ->
                requestAdForPlayable(playable, getCurrentPlaylist() ?: return)
            }
    }

    /**
     * The same look-ahead is applied to whole playlists starting at the current one. Only
     * playlists made up of nothing but ads and placeholders have their pages requested, the way ad
     * playlists come out under the other-ads config.
     */
    internal fun requestAdsForPlaylists() {
        val adsLookahead = (adsHandler.value as AdInfoLoader).id

        val firstIndex = playlists.indexOfFirst { it.id == currentPlaylistId }
        if (firstIndex < 0) {
            return
        }
        playlists.safeSubList(firstIndex, adsLookahead + 1).forEach { playlist ->
            // only playlists made entirely of ad items get their ads requested
            if (playlist.playables.firstOrNull { !it.item.isAdOrPlaceholder } == null) {
                playlist.playables.forEach { playable ->
                    requestAdForPlayable(playable, playlist)
                }
            }
        }
    }

    companion object {
        /**
         * The DataStore key for whether the story player was ever opened.
         */
        private const val STORY_PLAYER_VISITED_KEY = "blaze_data_store_story_player_visited"

        /**
         * Builds the accessibility announcement for a story page, or null when accessibility is off.
         */
        @JvmStatic
        fun getAccessibilityLabel(playable: Playable, includeStoryTitle: Boolean): String? {
            val application = BlazeSDK.application
            // No text is built when the application is not set or accessibility is off, so callers
            // announce nothing.
            if (application == null || !AccessibilityUtils.isAccessibilityEnabled(application)) {
                return null
            }
            val item = playable.item as? PlayerItem.StoryPageItem ?: return null
            val story = item.story
            val page = item.page
            val pagesCount = story.pages.size
            // Page numbers are 1-based for the listener; for example, index 0 of a 5-page story
            // reads as page 1 of 5.
            val pageNumber = page.index + 1
            // The title variant is for announcing a new story; navigateToPlayable asks for the one
            // without a title when staying in the same story.
            return if (includeStoryTitle) {
                BlazeSDK.application?.getString(
                    R.string.blaze_accessibility_story_page_with_title,
                    story.title,
                    pageNumber,
                    pagesCount
                )
            } else {
                BlazeSDK.application?.getString(
                    R.string.blaze_accessibility_story_page,
                    pageNumber,
                    pagesCount
                )
            }
        }
    }
}
