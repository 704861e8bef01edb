package com.ixsafen.blazesdk.features.moments.players.viewmodels

import com.ixsafen.blazesdk.ads.custom_native.CustomNativeAdsManager
import com.ixsafen.blazesdk.ads.custom_native.repository.GoogleCustomNativeAdRepository
import com.ixsafen.blazesdk.ads.models.ui.BlazeContentExtraInfo
import com.ixsafen.blazesdk.ads.models.ui.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.ads.shared.AdsConfigHolder
import com.ixsafen.blazesdk.analytics.BlazeAnalytics
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.app_configurations.models.ads.EnabledAdsConfig
import com.ixsafen.blazesdk.datastore.BlazeDataStore
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.extentions.dispatchOnMain
import com.ixsafen.blazesdk.extentions.indexOfOrNull
import com.ixsafen.blazesdk.extentions.invokeOnMain
import com.ixsafen.blazesdk.extentions.invokeOnMainWithError
import com.ixsafen.blazesdk.extentions.slice
import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel
import com.ixsafen.blazesdk.features.moments.models.ui.toPlayables
import com.ixsafen.blazesdk.features.moments.repos.MomentsRepository
import com.ixsafen.blazesdk.follow.DefaultFollowConfig
import com.ixsafen.blazesdk.follow.followEntitiesResolver
import com.ixsafen.blazesdk.follow.toFollowConfig
import com.ixsafen.blazesdk.players.PlaybackHost
import com.ixsafen.blazesdk.players.PlayerEventsDispatcher
import com.ixsafen.blazesdk.players.models.AllowedPermission
import com.ixsafen.blazesdk.players.models.AppForegroundState
import com.ixsafen.blazesdk.players.models.PausePermission
import com.ixsafen.blazesdk.players.models.PlaybackPermission
import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.players.models.PlayerInteraction
import com.ixsafen.blazesdk.players.models.PlayerItem
import com.ixsafen.blazesdk.players.models.PlayerPlaceholderModel
import com.ixsafen.blazesdk.players.models.PlayerSessionTracker
import com.ixsafen.blazesdk.players.models.PlaylistExitReason
import com.ixsafen.blazesdk.players.models.mergedExtraInfo
import com.ixsafen.blazesdk.players.viewmodels.FirstTimeSlideVisibility
import com.ixsafen.blazesdk.players.viewmodels.IdleState
import com.ixsafen.blazesdk.players.viewmodels.PendingState
import com.ixsafen.blazesdk.players.viewmodels.PlayerViewModel
import com.ixsafen.blazesdk.players.viewmodels.ReadyState
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.BlazeError
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.ErrorResult
import com.ixsafen.blazesdk.shared.results.MomentsLoadErrorResult
import com.ixsafen.blazesdk.shared.services.InternalErrorReporter
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import com.ixsafen.blazesdk.universal_links.getUniversalLink

@Suppress("TooManyFunctions")
internal class MomentsPlayerViewModel : PlayerViewModel() {

    val momentsRepo: MomentsRepository = MomentsRepository
    val customNativeAdCache: CustomNativeAdsManager = CustomNativeAdsManager()

    var playerStyle: BlazeMomentsPlayerStyle? = null
    var adsConfigType: BlazeMomentsAdsConfigType? = null
    /**
     * The value -1 means no item has been selected yet.
     */
    private var currentIndex: Int = -1
    private var currentMomentId: String? = null
    private var isAudioEnabled = false
    private var playbackPosition: Int = 0
    var progressionRef: PlayerSessionTracker? = null

    var firstTimeSlideShown = false

    override fun getPlayerCallbacks(): PlaybackHost = momentsRepo
    var cachingLevel: BlazeCachingLevel = BlazeSDK.cachingLevel

    private var moments: List<Playable> = emptyList()

    // Highest position that has already been passed; ads loaded for earlier positions are only cached
    private var maxAdPosition: Int

    init {
        safeViewModelScopeIO {
            checkFirstTimeVisit()
        }

        safeViewModelScopeIO {
            // Collect and handle ads signals from the external flow
            momentsRepo.adsSignals.collect {
                // A failed or missing config still emits AdsInfo, so observers always receive a
                // value.
                val adsConfig = it.getOrNull()?.mapToUIModel()
                val sideEffect = if (adsConfig != null) {
                    SideEffect.AdsInfo(adUnitId = adsConfig.adUnitId, adsEvery = adsConfig.adsEvery)
                } else {
                    SideEffect.AdsInfo(adUnitId = "", adsEvery = 0)
                }
                sideEffectFlow.emit(sideEffect)
            }
        }

        // Starting at -1 means every loaded ad is inserted until a position is reported, since
        // insertIndex is never negative.
        maxAdPosition = -1
    }

    suspend fun onMomentsLoadFailed(error: BlazeError, completion: (BlazeResult<Unit>) -> Unit) {
        val result: ErrorResult = MomentsLoadErrorResult()
        result.cause = error.exception
        // The current moment id is attached as sourceId so the report can be traced to the moment
        // that was showing.
        result.metadata = mapOf("sourceId" to currentMomentIdOrNull())
        InternalErrorReporter.report(result)
        completion.invokeOnMainWithError(result.toBlazeResult())
    }

    suspend fun onMomentsLoaded(newMoments: List<MomentModel>, completion: (BlazeResult<Unit>) -> Unit) {
        if (newMoments.isNotEmpty()) {
            try {
                // Moments whose ids are already present are dropped. If all are duplicates,
                // nothing changes and success is still reported.
                val filteredMoments = filterNewMoments(newMoments)
                if (filteredMoments.isNotEmpty()) {
                    val playables = filteredMoments.toPlayables()
                    // If this cast fails it lands in the catch below, and completion still reports
                    // success.
                    val adsConfigHolder = adsHandler.value as AdsConfigHolder
                    val isExitVisibleForAds = playerStyle?.buttons?.exit?.isVisibleForAds ?: false
                    val configType = adsConfigType ?: BlazeMomentsAdsConfigType.EVERY_X_MOMENTS
                    // Ads are inserted only into the new batch, starting at 0. Entries already in
                    // moments keep their layout.
                    val withAds = adsConfigHolder.insertAds(playables, 0, configType, isExitVisibleForAds)
                    // The new batch is appended after the existing entries and the whole list is
                    // renumbered from 0. Index is a position in moments, which still holds hidden
                    // placeholders, so it can differ from a position in items.
                    val indexed = withPositions(moments.toMutableList().apply { addAll(withAds) })
                    moments = indexed
                    // Hidden placeholders stay in the full list but are not shown
                    items = indexed.filterNot {
                        val content = it.item
                        content is PlayerItem.PlaceholderItem && content.placeholder.isHidden
                    }
                }
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher(e, null)
            }
        }
        // Success is reported for an empty input, a fully filtered input and a caught exception
        // alike.
        completion.invokeOnMain(BlazeResult.Success(Unit))
    }

    private fun withPositions(list: List<Playable>): List<Playable> =
        list.mapIndexed { position, playable ->
            playable.copy().also { it.index = position }
        }

    fun applyAdsToMoments(newMoments: List<MomentModel>, configType: BlazeMomentsAdsConfigType) {
        adsConfigType = configType
        val playables = newMoments.toPlayables()
        val adsConfigHolder = adsHandler.value as AdsConfigHolder
        val startIndex = currentIndex
        val isExitVisibleForAds = playerStyle?.buttons?.exit?.isVisibleForAds ?: false
        // This replaces the whole list rather than appending, and ads are laid out from
        // currentIndex (-1 before any navigation).
        moments = adsConfigHolder.insertAds(playables, startIndex, configType, isExitVisibleForAds)
        val indexed = withPositions(moments)
        moments = indexed
        items = indexed.filterNot {
            val content = it.item
            content is PlayerItem.PlaceholderItem && content.placeholder.isHidden
        }
    }

    override fun trackPlaybackInitialStart() {
        when (val it = currentItem()) {
            is PlayerItem.MomentItem -> postMomentEvent(
                EventActionName.PLAYBACK_INITIAL_START,
                momentsPlayerProps = createMomentsPlayerProps(moment = it)
            )

            is PlayerItem.AdItem -> postAdEvent(
                EventActionName.PLAYBACK_INITIAL_START,
                momentsPlayerAdProps = createMomentsPlayerAdProps(adItem = it)
            )

            else -> Unit
        }
    }

    override fun onAppBackground() {
        postPlaylistExit(PlaylistExitReason.APP_BACKGROUND)
    }

    override fun onResumeProgression() {
        progressionRef?.startProgressionTrigger = AppForegroundState
        postMomentStart()
    }

    /**
     * Collects the extra info of the items around an ad position for ad requests.
     *
     * @param index The position of the ad in the moments list.
     * @return A [BlazeContentExtraInfo] with the extra info of the previous non-placeholder item and of the item at [index].
     */
    fun getAdExtraInfo(index: Int?): BlazeContentExtraInfo {
        val adsConfigHolder = adsHandler.value as AdsConfigHolder

        return when (adsConfigHolder.adsConfig) {
            is EnabledAdsConfig -> {
                // A null index yields an empty info even when ads are enabled.
                val indexNonNull = index ?: return BlazeContentExtraInfo()

                // Walk backwards from the entry before index and skip placeholders. For index 0
                // the range is empty, so there is no previous info.
                val prevMoment = (indexNonNull - 1 downTo 0).firstNotNullOfOrNull {
                    val current = moments[it]
                    if (current.content !is PlayerPlaceholderModel) current
                    else null
                }
                // getOrNull gives null current info when index is past the end of the list.
                val nextMoment = moments.getOrNull(indexNonNull)
                val previousVideoExtraInfo = prevMoment?.item?.mergedExtraInfo()
                val currentVideoExtraInfo = nextMoment?.item?.mergedExtraInfo()

                BlazeContentExtraInfo(
                    previousContentExtraInfo = previousVideoExtraInfo,
                    currentContentExtraInfo = currentVideoExtraInfo,
                    nextContentExtraInfo = currentVideoExtraInfo
                )
            }

            null -> BlazeContentExtraInfo(
                previousContentExtraInfo = null,
                currentContentExtraInfo = null,
                nextContentExtraInfo = null
            )
        }
    }

    suspend fun checkFirstTimeVisit() {
        // In PendingState the visited flag is read, then written true whether or not the slide is
        // shown, so the first-time slide appears at most once.
        val state = when (currentState.value) {
            PendingState -> {
                val firstTimeSlideShown =
                    BlazeDataStore.get<Boolean>("blaze_data_store_moment_player_visited") ?: false
                BlazeDataStore.setValue("blaze_data_store_moment_player_visited", true)

                // IdleState keeps the first-time slide on screen; ReadyState skips it.
                if (!firstTimeSlideShown && playerStyle?.firstTimeSlide?.show == true) {
                    IdleState
                } else {
                    ReadyState
                }
            }

            IdleState -> when (firstTimeSlideVisibility) {
                FirstTimeSlideVisibility.VISIBLE -> IdleState
                // An unknown visibility is treated as hidden, which moves the player to ready.
                FirstTimeSlideVisibility.HIDDEN, null -> ReadyState
            }

            ReadyState -> ReadyState
        }

        // tryEmit does not suspend; it returns false instead of waiting when the value cannot be
        // emitted.
        currentState.tryEmit(state)
    }

    fun prefetchMoments(index: Int) {
        runCatching {
            // The window covers the items after index. Example: index 3 with a prefetch count of 2
            // prepares items 4 and 5; entries past the end are skipped.
            val lastIndex = cachingLevel.numOfMomentsToPrefetchWhenPlaying + index
            val followConfig = playerStyle?.toFollowConfig() ?: DefaultFollowConfig
            val entitiesResolver = followEntitiesResolver(followConfig)

            for (pi in (index + 1)..lastIndex) {
                val moment = items.getOrNull(pi)
                moment?.let {
                    prepareItem(it, entitiesResolver(it))
                }
            }
        }.getOrElse { e ->
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    fun onLikeChanged(moment: MomentModel) {
        runCatching {
            safeViewModelScopeIO {
                momentsRepo.updateLike(moment = moment)
            }
            if (moment.isLiked) {
                val selectedMomentItem = currentItem()
                if (selectedMomentItem is PlayerItem.MomentItem) {
                    postMomentEvent(
                        momentEventActionName = EventActionName.LIKE,
                        momentsPlayerProps = createMomentsPlayerProps(moment = selectedMomentItem)
                    )
                }
            } else {
                val selectedMomentItem = currentItem()
                if (selectedMomentItem is PlayerItem.MomentItem) {
                    postMomentEvent(
                        momentEventActionName = EventActionName.UNLIKE,
                        momentsPlayerProps = createMomentsPlayerProps(moment = selectedMomentItem)
                    )
                }
            }
        }.getOrElse {
            BlazeSDK.globalThrowableCatcher(it, null)
        }
    }

    fun navigateToMoment(moment: Playable, navigationDirection: EventNavigationDirection) {
        runCatching {
            // Reselecting the current item only prepares its media again, with no exit, start or
            // seen events.
            if (moment == currentPlayable()) {
                basePrepareMediaFor(moment)
                return
            }

            // An item not found in items leaves currentIndex unchanged.
            currentIndex = items.indexOfOrNull(moment) ?: currentIndex

            // A null playable here is treated as the first navigation: no exit events, and
            // MOMENTS_PLAYLIST_START is posted instead.
            val oldItem = currentPlayable()
            // Exiting
            if (oldItem != null) {
                val exitedItem = currentPlayable()
                if (exitedItem != null) {
                    // Progress is read now, not inside the IO coroutine, which runs later.
                    val progress = lastPlaybackProgress.second
                    safeViewModelScopeIO {
                        postMomentExit(exitedItem, progress)
                    }
                }
                postNavigationExit(navigationDirection)
            }

            // The newly selected item always starts from the beginning.
            playbackPosition = 0

            basePrepareMediaFor(moment, playbackPosition = 0.0f)

            // Initializing
            if (oldItem == null) {
                val state = progressionRef?.startProgressionTrigger
                val currentItem = currentItem()
                if (currentItem is PlayerItem.MomentItem) {
                    postMomentEvent(
                        momentEventActionName = EventActionName.MOMENTS_PLAYLIST_START,
                        momentsPlayerProps = createMomentsPlayerProps(moment = currentItem, pageChangeReason = state)
                    )
                }
            }

            postMomentStart()

            // Only moments are marked as seen; ads are not.
            safeViewModelScopeIO {
                (currentItem() as? PlayerItem.MomentItem)?.let { momentsRepo.markAsSeen(it.moment) }
            }
        }.getOrElse {
            BlazeSDK.globalThrowableCatcher(it, null)
        }
    }

    fun filterNewMoments(moments: List<MomentModel>): List<MomentModel> {
        // Only moment entries count for de-duplication. Ads and placeholders never block a new
        // moment.
        val existingIds = this.moments.mapNotNull { (it.item as? PlayerItem.MomentItem)?.moment?.id }.toSet()
        return moments.filter { it.id !in existingIds }
    }

    fun refreshAdsFrom(index: Int) {
        val adsInfo = adsHandler.value as AdsConfigHolder
        // Ads are re-requested for entries from the marker's place in the full list up to
        // markerPos; requestAd ignores non-placeholders.
        val markerPos = adsInfo.maxPosition + 1
        // This returns without requesting anything when index is outside items.
        val marker = items.getOrNull(index) ?: return
        // The marker is matched by id because its position in items can differ from its position
        // in moments.
        val indexToChange = moments
            .withIndex()
            .firstNotNullOfOrNull { (i, m) ->
                if (m.id == marker.id) i
                else null
            } ?: return

        moments.slice(indexToChange, markerPos).forEach {
            requestAd(it)
        }
    }

    fun updateMaxAdPosition(maxAdPosition: Int) {
        // The stored value only ever grows, so a lower report is ignored.
        this.maxAdPosition = maxOf(this.maxAdPosition, maxAdPosition)
    }

    override fun onPermissionChanged(permission: PlaybackPermission, granted: Boolean) {
        super.onPermissionChanged(permission, granted)
        // This is checked after the super call. Events fire only for a grant that differs from the
        // flow's value at this point.
        if (granted && permissionFlow.value != permission) {
            when (permission) {
                AllowedPermission -> {
                    val selectedItem = currentItem()
                    if (selectedItem is PlayerItem.MomentItem) {
                        postMomentEvent(
                            momentEventActionName = EventActionName.FORCED_PLAYBACK_PLAY,
                            momentsPlayerProps = createMomentsPlayerProps(moment = selectedItem)
                        )
                    } else if (selectedItem is PlayerItem.AdItem) {
                        // Native ad playback is resumed or paused along with the forced play or
                        // pause of an ad item.
                        customNativeAdCache.resume()
                        postAdEvent(
                            momentEventActionName = EventActionName.AD_FORCED_PLAYBACK_PLAY,
                            momentsPlayerAdProps = createMomentsPlayerAdProps(adItem = selectedItem)
                        )
                    }
                }

                PausePermission -> {
                    val selectedItem = currentItem()
                    if (selectedItem is PlayerItem.MomentItem) {
                        postMomentEvent(
                            momentEventActionName = EventActionName.FORCED_PLAYBACK_PAUSE,
                            momentsPlayerProps = createMomentsPlayerProps(moment = selectedItem)
                        )
                    } else if (selectedItem is PlayerItem.AdItem) {
                        customNativeAdCache.pause()
                        postAdEvent(
                            momentEventActionName = EventActionName.AD_FORCED_PLAYBACK_PAUSE,
                            momentsPlayerAdProps = createMomentsPlayerAdProps(adItem = selectedItem)
                        )
                    }
                }
            }
        }
    }

    fun onAudioToggled(isAudioEnabled: Boolean) {
        runCatching {
            setAudioEnabled(isAudioEnabled)

            // This is compared after setAudioEnabled. An AUDIO event is posted only when the flow
            // value differs from the requested state.
            if (isAudioEnabled != isAudioFlow.value) {
                val selectedMomentItem = currentItem()
                if (selectedMomentItem is PlayerItem.MomentItem) {

                    postMomentEvent(
                        momentEventActionName = EventActionName.AUDIO,
                        momentsPlayerProps = createMomentsPlayerProps(
                            moment = selectedMomentItem,
                        )
                    )

                    // The interaction event is sent only for moments that carry an interaction.
                    if (selectedMomentItem.moment.interaction != null) {
                        postInteractionEvent(
                            eventActionName = EventActionName.AUDIO,
                            momentPlayerInteractionProps = createMomentPlayerInteractionProps(
                                momentItem = selectedMomentItem
                            )
                        )
                    }
                }
            }
        }.getOrElse {
            BlazeSDK.globalThrowableCatcher(it, null)
        }
    }

    override fun onInteractionChanged(interaction: PlayerInteraction) {
        interactionFlow.value = interaction
    }

    private fun requestAd(item: Playable) {
        // Only placeholder entries can request an ad; any other entry returns here without posting
        // an event.
        val unbox = when (val it = item.item) {
            is PlayerItem.PlaceholderItem -> it.placeholder
            else -> null
        } ?: return

        val currentItem = currentItem()

        // The AD_REQUESTED props describe whatever is showing now, not the placeholder being
        // filled.
        val propsMoment = when (currentItem) {
            is PlayerItem.AdItem -> null
            is PlayerItem.MomentItem -> createMomentsPlayerProps(moment = currentItem)
            else -> null
        }

        val propsAd = when (currentItem) {
            is PlayerItem.AdItem -> createMomentsPlayerAdProps(adItem = currentItem)
            is PlayerItem.MomentItem -> null
            else -> null
        }

        BlazeAnalytics.postEvent(
            actionName = EventActionName.AD_REQUESTED,
            categoryType = EventCategoryType.AD,
            referringProps = createReferringProps(),
            momentsPlayerProps = propsMoment,
            momentsAdPlayerProps = propsAd
        )

        // The extra info is built for the entry after the placeholder, so the previous
        // non-placeholder item and the item that follows the ad are the ones described.
        val extraInfo = getAdExtraInfo(item.index + 1)
        val completion: (Playable?) -> Unit = { loadedAd ->
            if (loadedAd != null) {
                val followConfig = playerStyle?.toFollowConfig() ?: DefaultFollowConfig
                prepareItem(loadedAd, followEntitiesResolver(followConfig)(loadedAd))

                val updatedItems = items.toMutableList()
                // Insert before the first visible item whose full-list index is greater than the
                // placeholder's; if there is none, append. Example: placeholder index 4, visible
                // indices [0,1,2,3,5,6] gives insertIndex 4.
                val insertIndex = updatedItems.indexOfFirst { it.index > item.index }
                    .takeIf { it >= 0 } ?: updatedItems.size

                // When the user has already moved past the insertion point, the ad is not added to
                // the visible list, so items behind the current position never shift.
                if (maxAdPosition >= insertIndex) {
                    // The user already passed this position, keep the loaded ad for later use
                    val adModel = (loadedAd.item as? PlayerItem.AdItem)?.adModel
                    if (adModel != null) {
                        GoogleCustomNativeAdRepository.ads[123456] = adModel
                    }
                } else {
                    updatedItems.add(insertIndex, loadedAd)
                    items = updatedItems
                }
            }
        }

        // fetchAd is always started on the main thread, and its completion edits items.
        BlazeSDK.dispatchOnMain {
            unbox.fetchAd(extraInfo, completion)
        }
    }

    fun getCurrentIndex(): Int {
        // The result counts only moment entries. Example: [moment, ad, moment] with the last one
        // current gives 1; it is -1 when the current item is not a moment.
        return moments
            .filter { it.item is PlayerItem.MomentItem }
            .withIndex()
            .find { it.value.id == currentPlayable()?.id }
            ?.index ?: -1
    }

    fun onShareClicked() {
        runCatching {
            val selectedMomentItem = currentItem()
            if (selectedMomentItem is PlayerItem.MomentItem) {
                postMomentEvent(
                    momentEventActionName = EventActionName.SHARE_CLICK,
                    momentsPlayerProps = createMomentsPlayerProps(moment = selectedMomentItem),
                )
                // The interaction event is sent only for moments that carry an interaction.
                if (selectedMomentItem.moment.interaction != null) {
                    postInteractionEvent(
                        eventActionName = EventActionName.SHARE_CLICK,
                        momentPlayerInteractionProps = createMomentPlayerInteractionProps(
                            momentItem = selectedMomentItem
                        )
                    )
                }
            }
            currentPlayable()?.getUniversalLink()?.let {
                // Only a non-blank universal link is posted for sharing.
                if (it.isNotBlank()) {
                    shareLiveData.postValue(it)
                }
            }
        }.getOrElse {
            BlazeSDK.globalThrowableCatcher(it, null)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The repository is told to cancel only when playback had started and is still running.
        if (isPlaying && hasStarted) {
            momentsRepo.cancel(currentMomentIdOrNull())
        }
        // The dismissal is dispatched only when a player events listener is set.
        if (playerEventsListener != null) {
            PlayerEventsDispatcher.onPlayerDismissed(getContainerId(), BlazePlayerType.MOMENTS, sessionId)
        }
    }
}
