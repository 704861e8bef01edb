/*
 * Drives a moments player screen: it turns loaded moments into an indexed playable list with ad
 * placeholders mixed in, moves between items and posts analytics for each user action. Loaded
 * batches enter through onMomentsLoaded or applyAdsToMoments. Both rebuild moments, which is the
 * full list including hidden placeholders, and playables, which is the shown subset pushed to
 * playablesFlow. Placeholders are later resolved by requestAd, which inserts the loaded ad into
 * playables unless maxAdPosition shows that position was already passed, in which case the ad is
 * cached by request hash. Most user-action handlers wrap their work in runCatching and hand any
 * failure to BlazeSDK.globalThrowableCatcher.
 */
package com.ixsafen.blazesdk.features.moments.players.viewmodels

import androidx.lifecycle.MutableLiveData
import com.ixsafen.blazesdk.ads.custom_native.CustomNativeAdsManager
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeAdRequestData
import com.ixsafen.blazesdk.ads.custom_native.repository.GoogleCustomNativeAdRepository
import com.ixsafen.blazesdk.ads.models.ui.BlazeContentExtraInfo
import com.ixsafen.blazesdk.ads.models.ui.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.ads.shared.AdInfoLoader
import com.ixsafen.blazesdk.analytics.AnalyticsManager
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.app_configurations.models.ads.EnabledAdsConfig
import com.ixsafen.blazesdk.datastore.BlazeDataStore
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.extentions.dispatchOnMain
import com.ixsafen.blazesdk.extentions.indexOfOrNull
import com.ixsafen.blazesdk.extentions.invokeOnMain
import com.ixsafen.blazesdk.extentions.invokeOnMainWithError
import com.ixsafen.blazesdk.extentions.safeSubList
import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel
import com.ixsafen.blazesdk.features.moments.models.ui.toPlayables
import com.ixsafen.blazesdk.features.moments.repos.MomentsRepository
import com.ixsafen.blazesdk.base_classes.safeViewModelScopeIO
import com.ixsafen.blazesdk.players.PlaybackHost
import com.ixsafen.blazesdk.players.BroadcastDispatcher
import com.ixsafen.blazesdk.players.models.AllowedPermission
import com.ixsafen.blazesdk.players.models.AppForegroundState
import com.ixsafen.blazesdk.players.models.PausePermission
import com.ixsafen.blazesdk.players.models.SealedPlayerModel
import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.players.models.PlayerEventMarker
import com.ixsafen.blazesdk.players.models.PlayerItem
import com.ixsafen.blazesdk.players.models.PlayerPlaceholderModel
import com.ixsafen.blazesdk.players.models.PlayerProgression
import com.ixsafen.blazesdk.players.models.PageChangeReason
import com.ixsafen.blazesdk.players.models.mergedExtraInfo
import com.ixsafen.blazesdk.players.viewmodels.FirstTimeSlideAction
import com.ixsafen.blazesdk.players.viewmodels.BufferingState
import com.ixsafen.blazesdk.players.viewmodels.IdleState
import com.ixsafen.blazesdk.players.viewmodels.PlayerViewModel
import com.ixsafen.blazesdk.players.viewmodels.ReadyState
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.ErrorEvent
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.MomentsLoadErrorResult
import com.ixsafen.blazesdk.shared.services.InternalErrorReporter
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import com.ixsafen.blazesdk.universal_links.getUniversalLink

@Suppress("TooManyFunctions")
internal class MomentsPlayerViewModel : PlayerViewModel() {

    /**
     * Holds the shared MomentsRepository object; playbackHost returns the same instance, so the
     * base player and this class use one repository.
     */
    val momentsRepo: MomentsRepository = MomentsRepository
    /**
     * Receives pause and resume when the user forces playback on an ad item, in
     * onPermissionChanged.
     */
    val customNativeAdCache: CustomNativeAdsManager = CustomNativeAdsManager()

    var playerStyle: BlazeMomentsPlayerStyle? = null
    var adsConfigType: BlazeMomentsAdsConfigType? = null
    /**
     * Position of the current item in playables; -1 until an item is found, and navigateToMoment
     * keeps the old value when the target is missing.
     */
    internal var currentIndex: Int = -1
    /** The moment the player was opened on; [updateCurrentIndex] starts from it. */
    internal var currentMomentId: String? = null
    private var isAudioEnabled = false
    /**
     * Reset to 0 on every navigation to a different item.
     */
    internal var playbackPosition: Int = 0
    var progressionRef: PlayerProgression? = null

    var firstTimeSlideShown = false

    /** The widget type the player was opened from (analytics). */
    var widgetType: WidgetType? = null

    /** The share link of the moment the user chose to share; the player screen opens the share sheet with it. */
    val shareUrl = MutableLiveData<String?>()

    /** Whether playback is let run (true) or held (false); the player view's play button follows it. */
    val isPlayingLiveData = MutableLiveData<Boolean>()

    /**
     * The base player class gets its playback host here.
     */
    override fun playbackHost(): PlaybackHost = momentsRepo
    /**
     * Read from the SDK when the view model is created; prefetchMoments asks it how many items
     * ahead to fetch.
     */
    var cachingLevel: BlazeCachingLevel = BlazeSDK.cachingLevel

    /**
     * Full list in position order, hidden placeholders included; playables is this list without
     * them, so the same item can sit at different positions in the two.
     */
    internal var moments: List<Playable> = emptyList()

    // Highest position that has already been passed; ads loaded for earlier positions are only cached
    private var maxAdPosition: Int

    /**
     * The first-visit check runs on the IO scope, so it may finish after the constructor returns.
     */
    init {
        safeViewModelScopeIO {
            checkFirstTimeVisit()
        }

        // -1 means no position has been passed yet, so every loaded ad is inserted until
        // updateMaxAdPosition raises it.
        maxAdPosition = -1
    }

    /**
     * The failure is reported with the id of the item playing at that moment as sourceId, and
     * completion gets the error on the main thread.
     */
    suspend fun onMomentsLoadFailed(error: ErrorEvent, completion: (BlazeResult<Unit>) -> Unit) {
        val result = MomentsLoadErrorResult()
        result.exception = error.exception
        result.metadata = mapOf("sourceId" to currentPlayable?.id)
        InternalErrorReporter.report(result)
        completion.invokeOnMainWithError(result.toBlazeError())
    }

    /**
     * An empty batch, or one whose moments are all already present, leaves the lists unchanged,
     * and completion still gets Success.
     */
    suspend fun onMomentsLoaded(newMoments: List<MomentModel>, completion: (BlazeResult<Unit>) -> Unit) {
        if (newMoments.isNotEmpty()) {
            try {
                // Duplicates are removed before ads are inserted, so ad spacing is counted over
                // new moments only.
                val filteredMoments = filterNewMoments(newMoments)
                if (filteredMoments.isNotEmpty()) {
                    val playables = filteredMoments.toPlayables()
                    val adsConfigHolder = adsHandler.value as AdInfoLoader
                    val isExitVisibleForAds = playerStyle?.buttons?.exit?.isVisibleForAds ?: false
                    // With no config set, the EVERY_X_MOMENTS placement is used.
                    val configType = adsConfigType ?: BlazeMomentsAdsConfigType.EVERY_X_MOMENTS
                    // Ads are placed as though the batch started at 0; they are not offset by the
                    // existing list.
                    val withAds = adsConfigHolder.insertAds(playables, 0, configType, isExitVisibleForAds)
                    // The new batch is appended after the existing entries and the whole list is
                    // renumbered from 0. Index is a position in moments, which still holds hidden
                    // placeholders, so it can differ from a position in playables.
                    val indexed = withPositions(moments.toMutableList().apply { addAll(withAds) })
                    moments = indexed
                    // Hidden placeholders stay in the full list but are not shown
                    this.playables = indexed.filterNot {
                        val content = it.item
                        content is PlayerItem.PlaceholderItem && content.placeholder.isHidden
                    }
                    playablesFlow.value = this.playables
                }
            } catch (e: Throwable) {
                // A failure while building the lists goes to the global catcher, and completion
                // below still reports Success.
                BlazeSDK.globalThrowableCatcher(e, null)
            }
        }
        completion.invokeOnMain(BlazeResult.Success(Unit))
    }

    /**
     * index is set on the result of copy(), not written on the playable passed in.
     */
    private fun withPositions(list: List<Playable>): List<Playable> =
        list.mapIndexed { position, playable ->
            playable.copy().also { it.index = position }
        }

    /**
     * Replaces the whole list instead of appending, and stores configType so later batches in
     * onMomentsLoaded use the same placement.
     */
    fun applyAdsToMoments(newMoments: List<MomentModel>, configType: BlazeMomentsAdsConfigType) {
        adsConfigType = configType
        val playables = newMoments.toPlayables()
        val adsConfigHolder = adsHandler.value as AdInfoLoader
        // Ad placement starts from the current item's position, which is -1 when nothing is
        // selected yet.
        val startIndex = currentIndex
        val isExitVisibleForAds = playerStyle?.buttons?.exit?.isVisibleForAds ?: false
        moments = adsConfigHolder.insertAds(playables, startIndex, configType, isExitVisibleForAds)
        val indexed = withPositions(moments)
        moments = indexed
        this.playables = indexed.filterNot {
            val content = it.item
            content is PlayerItem.PlaceholderItem && content.placeholder.isHidden
        }
        playablesFlow.value = this.playables
    }

    /**
     * Posts a moment event or an ad event depending on the current item's type; placeholders and
     * other items post nothing.
     */
    override fun onPlaybackInitialStart() {
        when (val item = currentPlayable?.item) {
            is PlayerItem.MomentItem -> postMomentEvent(
                EventActionName.PLAYBACK_INITIAL_START,
                momentsPlayerProps = createMomentsPlayerProps(moment = item)
            )

            is PlayerItem.AdItem -> postAdEvent(
                EventActionName.PLAYBACK_INITIAL_START,
                momentsPlayerAdProps = createMomentsPlayerAdProps(type = item)
            )

            else -> Unit
        }
    }

    override fun onAppBackground() {
        // Sending the app to background is tracked as leaving the playlist.
        postPlaylistExit(PageChangeReason.APP_BACKGROUND)
    }

    override fun onPlayStarted() {
        // Marks the next start as coming from the app returning to the foreground before the start
        // event is posted.
        progressionRef?.startTrigger = AppForegroundState
        postMomentStart()
    }

    /**
     * Collects the extra info of the items around an ad position for ad requests.
     *
     * @param index The position of the ad in the moments list.
     * @return A [BlazeContentExtraInfo] with the extra info of the previous non-placeholder item and of the item at [index].
     */
    fun getAdExtraInfo(index: Int?): BlazeContentExtraInfo {
        // Cast without a check; adsHandler must hold an AdInfoLoader here, as it must in the load
        // methods.
        val adsConfigHolder = adsHandler.value as AdInfoLoader

        return when (adsConfigHolder.config) {
            is EnabledAdsConfig -> {
                // Without a position there are no neighbours to read, so an empty info is
                // returned.
                val indexNonNull = index ?: return BlazeContentExtraInfo()

                // Walks back from index - 1 to 0 and takes the first non-placeholder; for a
                // placeholder at 3 with placeholders at 2 and 1, the item at 0 is used.
                val prevMoment = (indexNonNull - 1 downTo 0).firstNotNullOfOrNull {
                    val current = moments[it]
                    if (current.item !is PlayerItem.PlaceholderItem) current
                    else null
                }
                val nextMoment = moments.getOrNull(indexNonNull)
                val previousVideoExtraInfo = prevMoment?.item?.mergedExtraInfo()
                // The item at index fills both the current and the next slot of the result.
                val currentVideoExtraInfo = nextMoment?.item?.mergedExtraInfo()

                BlazeContentExtraInfo(
                    previousContentExtraInfo = previousVideoExtraInfo,
                    currentContentExtraInfo = currentVideoExtraInfo,
                    nextContentExtraInfo = currentVideoExtraInfo
                )
            }

            else -> BlazeContentExtraInfo(
                previousContentExtraInfo = null,
                currentContentExtraInfo = null,
                nextContentExtraInfo = null
            )
        }
    }

    /**
     * Runs from init and maps the player state to BufferingState or ReadyState; the result is
     * emitted on playerStateFlow.
     */
    suspend fun checkFirstTimeVisit() {
        // In IdleState the visited flag is read, then written true whether or not the slide is
        // shown, so the first-time slide appears at most once.
        val state = when (playerStateFlow.value) {
            IdleState -> {
                val firstTimeSlideShown =
                    BlazeDataStore.read<Boolean>("blaze_data_store_moment_player_visited") ?: false
                BlazeDataStore.put("blaze_data_store_moment_player_visited", true)

                // BufferingState keeps the first-time slide on screen; ReadyState skips it.
                if (!firstTimeSlideShown && playerStyle?.firstTimeSlide?.show == true) {
                    BufferingState
                } else {
                    ReadyState
                }
            }

            // Once buffering, the slide stays only while the recorded action is KEEP.
            BufferingState -> when (firstTimeSlideAction) {
                FirstTimeSlideAction.KEEP -> BufferingState
                // An unknown action is treated as hidden, which moves the player to ready.
                FirstTimeSlideAction.DISMISS, null -> ReadyState
            }

            else -> ReadyState
        }

        // tryEmit does not suspend; whether the value is delivered depends on the flow's buffer.
        playerStateFlow.tryEmit(state)
    }

    /**
     * Prefetches the items after index, not the item at index itself; a position past the end of
     * playables is skipped.
     */
    fun prefetchMoments(index: Int) {
        runCatching {
            // Example: index 4 and a level that returns 2 give positions 5 and 6; a level of 0
            // makes the range empty.
            val lastIndex = cachingLevel.getNumOfItemsToPrefetchBeforePlaying() + index

            for (pi in (index + 1)..lastIndex) {
                val moment = playables.getOrNull(pi)
                moment?.let {
                    prefetch(it)
                }
            }
        }.getOrElse { e ->
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /**
     * The like is saved on the IO scope while the event is posted at once, so the event does not
     * wait for the save.
     */
    fun onLikeChanged(moment: MomentModel) {
        runCatching {
            safeViewModelScopeIO {
                momentsRepo.updateLike(moment = moment)
            }
            // The event is built from the current item, not from the moment passed in, and nothing
            // is posted when the current item is not a moment.
            if (moment.isLiked) {
                val selectedMomentItem = currentPlayable?.item
                if (selectedMomentItem is PlayerItem.MomentItem) {
                    postMomentEvent(
                        momentEventActionName = EventActionName.LIKE,
                        momentsPlayerProps = createMomentsPlayerProps(moment = selectedMomentItem)
                    )
                }
            } else {
                val selectedMomentItem = currentPlayable?.item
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

    /**
     * Order matters: the old item's exit is recorded, then the new media is prepared, then the
     * start events are posted for the new item.
     */
    fun navigateToMoment(moment: Playable, navigationDirection: EventNavigationDirection) {
        runCatching {
            // Choosing the item already playing only prepares its media again; no exit or start
            // events are posted.
            if (moment == currentPlayable) {
                basePrepareMediaFor(moment)
                return
            }

            // An item not found in playables leaves currentIndex unchanged.
            currentIndex = playables.indexOfOrNull(moment) ?: currentIndex

            val oldItem = currentPlayable
            // Exiting
            if (oldItem != null) {
                val exitedItem = currentPlayable
                if (exitedItem != null) {
                    // The position is read before basePrepareMediaFor switches items, so it
                    // belongs to the item being left.
                    val progress = currentPosition()
                    safeViewModelScopeIO {
                        postMomentExit(exitedItem, progress)
                    }
                }
                postNavigationExit(navigationDirection)
            }

            playbackPosition = 0

            // Every different item starts from 0; the saved last-viewed progress is not used as a
            // start point.
            basePrepareMediaFor(moment, 0L)

            // Initializing
            if (oldItem == null) {
                val state = progressionRef?.startTrigger
                val currentItem = currentPlayable?.item
                if (currentItem is PlayerItem.MomentItem) {
                    postMomentEvent(
                        momentEventActionName = EventActionName.MOMENTS_PLAYLIST_START,
                        momentsPlayerProps = createMomentsPlayerProps(moment = currentItem, startTrigger = state)
                    )
                }
            }

            postMomentStart()

            // Only moment items are marked as seen; ads and placeholders are skipped.
            safeViewModelScopeIO {
                (currentPlayable?.item as? PlayerItem.MomentItem)?.let { momentsRepo.markAsSeen(it.moment) }
            }
        }.getOrElse {
            BlazeSDK.globalThrowableCatcher(it, null)
        }
    }

    /** Keeps where viewing of [exited] stopped ([progressMs]) in every cached list that holds it. */
    private fun postMomentExit(exited: Playable, progressMs: Long) {
        // The progress is stored as a Float of milliseconds.
        momentsRepo.updateLastViewed(exited.id, progressMs.toFloat())
    }

    /**
     * Matches only against moment ids already in the full list, so a batch that repeats an id
     * within itself keeps both copies.
     */
    fun filterNewMoments(moments: List<MomentModel>): List<MomentModel> {
        val existingIds = this.moments.mapNotNull { (it.item as? PlayerItem.MomentItem)?.moment?.id }.toSet()
        return moments.filter { it.id !in existingIds }
    }

    /**
     * Requests ads for the entries of moments from the item at index up to position id, inclusive.
     */
    fun refreshAdsFrom(index: Int) {
        val adsInfo = adsHandler.value as AdInfoLoader
        val markerPos = adsInfo.id + 1
        // This returns without requesting anything when index is outside playables.
        val marker = playables.getOrNull(index) ?: return
        // The marker is matched by id because its position in playables can differ from its position
        // in moments.
        val indexToChange = moments
            .withIndex()
            .firstNotNullOfOrNull { (i, m) ->
                if (m.id == marker.id) i
                else null
            } ?: return

        // Each entry in the range goes through requestAd, which skips anything that is not a
        // placeholder.
        moments.safeSubList(indexToChange, markerPos).forEach {
            requestAd(it)
        }
    }

    /**
     * Only ever raises the value; with 7 stored, passing 4 leaves 7 and passing 9 stores 9.
     */
    fun updateMaxAdPosition(maxAdPosition: Int) {
        this.maxAdPosition = maxOf(this.maxAdPosition, maxAdPosition)
    }

    override fun onPermissionChanged(permission: SealedPlayerModel, isForcedByUser: Boolean) {
        // The base runs first, so permissionFlow below already reflects whatever the base stored.
        super.onPermissionChanged(permission, isForcedByUser)
        // postValue is used, so the call works from any thread, and only AllowedPermission counts
        // as playing.
        isPlayingLiveData.postValue(permission == AllowedPermission)
        // This is checked after the super call. Events fire only for a forced change that differs
        // from the flow's value at this point.
        if (isForcedByUser && permissionFlow.value != permission) {
            when (permission) {
                AllowedPermission -> {
                    val selectedItem = currentPlayable?.item
                    if (selectedItem is PlayerItem.MomentItem) {
                        postMomentEvent(
                            momentEventActionName = EventActionName.FORCED_PLAYBACK_PLAY,
                            momentsPlayerProps = createMomentsPlayerProps(moment = selectedItem)
                        )
                    } else if (selectedItem is PlayerItem.AdItem) {
                        // For ad items the custom native ad manager follows the same pause or play
                        // as the player.
                        customNativeAdCache.resume()
                        postAdEvent(
                            momentEventActionName = EventActionName.AD_FORCED_PLAYBACK_PLAY,
                            momentsPlayerAdProps = createMomentsPlayerAdProps(type = selectedItem)
                        )
                    }
                }

                PausePermission -> {
                    val selectedItem = currentPlayable?.item
                    if (selectedItem is PlayerItem.MomentItem) {
                        postMomentEvent(
                            momentEventActionName = EventActionName.FORCED_PLAYBACK_PAUSE,
                            momentsPlayerProps = createMomentsPlayerProps(moment = selectedItem)
                        )
                    } else if (selectedItem is PlayerItem.AdItem) {
                        customNativeAdCache.pause()
                        postAdEvent(
                            momentEventActionName = EventActionName.AD_FORCED_PLAYBACK_PAUSE,
                            momentsPlayerAdProps = createMomentsPlayerAdProps(type = selectedItem)
                        )
                    }
                }
            }
        }
    }

    /**
     * setAudio takes a muted flag, so the argument is inverted.
     */
    fun onAudioToggled(isAudioEnabled: Boolean) {
        runCatching {
            setAudio(isMuted = !isAudioEnabled)

            // Events are posted only when the requested muted state differs from audioFlow's
            // value.
            if (!isAudioEnabled != audioFlow.value) {
                val selectedMomentItem = currentPlayable?.item
                if (selectedMomentItem is PlayerItem.MomentItem) {

                    postMomentEvent(
                        momentEventActionName = EventActionName.AUDIO,
                        momentsPlayerProps = createMomentsPlayerProps(
                            moment = selectedMomentItem,
                        )
                    )

                    // Moments with an interaction also get an interaction event for the audio
                    // change.
                    if (selectedMomentItem.moment.interaction != null) {
                        postInteractionEvent(
                            eventAction = EventActionName.AUDIO,
                            interactionProps = createMomentPlayerInteractionProps(
                                type = selectedMomentItem
                            )
                        )
                    }
                }
            }
        }.getOrElse {
            BlazeSDK.globalThrowableCatcher(it, null)
        }
    }

    override fun onInteraction(interaction: PlayerEventMarker) {
        // The marker is published to interactionFlow for collectors to handle.
        interactionFlow.value = interaction
    }

    private fun requestAd(item: Playable) {
        // Only placeholders can request an ad; any other item returns without posting anything.
        val placeholder = when (val playerItem = item.item) {
            is PlayerItem.PlaceholderItem -> playerItem.placeholder
            else -> null
        } ?: return

        val currentItem = currentPlayable?.item

        // Exactly one of the two prop sets is filled, by the current item's type; with no current
        // item both stay null.
        val propsMoment = when (currentItem) {
            is PlayerItem.AdItem -> null
            is PlayerItem.MomentItem -> createMomentsPlayerProps(moment = currentItem)
            else -> null
        }

        val propsAd = when (currentItem) {
            is PlayerItem.AdItem -> createMomentsPlayerAdProps(type = currentItem)
            is PlayerItem.MomentItem -> null
            else -> null
        }

        AnalyticsManager.postEvent(
            eventName = EventActionName.AD_REQUESTED,
            categoryType = EventCategoryType.AD,
            analyticsPropsReferring = createReferringProps(),
            analyticsPropsMoments = propsMoment,
            analyticsPropsAd = propsAd
        )

        // The extra info is read for the position after the placeholder.
        val extraInfo = getAdExtraInfo(item.index?.plus(1))
        val completion: (Playable?) -> Unit = { loadedAd ->
            if (loadedAd != null) {
                prefetch(loadedAd)

                val updatedItems = playables.toMutableList()
                // Example: with playables at indices 0, 1, 2, 4, 5 and a placeholder at 3, the
                // first index above 3 sits at position 3, so the ad goes there; with none above,
                // it goes at the end. A null index counts as 0.
                val insertIndex = updatedItems.indexOfFirst { (it.index ?: 0) > (item.index ?: 0) }
                    .takeIf { it >= 0 } ?: updatedItems.size

                // If the user has already reached insertIndex, the ad is not inserted into the
                // shown list.
                if (maxAdPosition >= insertIndex) {
                    // The user already passed this position, keep the loaded ad for later use
                    val adModel = (loadedAd.item as? PlayerItem.AdItem)?.ad
                    if (adModel != null) {
                        // Keyed as the placeholder's request: the ad info of the moment before it
                        val requestData = BlazeAdRequestData(moments.getOrNull((item.index ?: 0) - 1)?.defaultAdsInfo)
                        // The hash of that request data is the key, so a later request built from
                        // the same ad info can find this ad.
                        GoogleCustomNativeAdRepository.adsByInfoHash[requestData.hashCode()] = adModel
                    }
                } else {
                    updatedItems.add(insertIndex, loadedAd)
                    // Both the field and the flow get the new list, so collectors see the inserted
                    // ad.
                    playables = updatedItems
                    playablesFlow.value = updatedItems
                }
            }
        }

        // requestAd is always started on the main thread, and its completion edits playables.
        BlazeSDK.dispatchOnMain {
            // The completion runs on whatever thread requestAd calls it from.
            placeholder.requestAd(extraInfo, completion)
        }
    }

    /** Sends the viewer's answer to an interaction; once the back end took it, the answer event is tracked. */
    fun postInteractionAnswer(interactionId: String, interactionType: String, response: String) {
        // The send runs on the IO scope, so the call returns before the answer is sent.
        safeViewModelScopeIO { sendInteractionAnswer(interactionId, interactionType, response) }
    }

    /** Prepares the current moment again from where it stood (the connection came back). */
    fun onConnectionRestored() {
        // Nothing happens when no item is selected.
        currentPlayable?.let { basePrepareMediaFor(it, currentPosition()) }
    }

    /**
     * Counts moment items only, ignoring ads and placeholders: in [moment, ad, moment], the second
     * moment gives 1. It gives -1 when the current item is not among them.
     */
    fun getCurrentIndex(): Int {
        return moments
            .filter { it.item is PlayerItem.MomentItem }
            .withIndex()
            .find { it.value.id == currentPlayable?.id }
            ?.index ?: -1
    }

    fun onShareClicked() {
        runCatching {
            val selectedMomentItem = currentPlayable?.item
            if (selectedMomentItem is PlayerItem.MomentItem) {
                postMomentEvent(
                    momentEventActionName = EventActionName.SHARE_CLICK,
                    momentsPlayerProps = createMomentsPlayerProps(moment = selectedMomentItem),
                )
                // As with audio, the interaction event is added only for moments that carry an
                // interaction.
                if (selectedMomentItem.moment.interaction != null) {
                    postInteractionEvent(
                        eventAction = EventActionName.SHARE_CLICK,
                        interactionProps = createMomentPlayerInteractionProps(
                            type = selectedMomentItem
                        )
                    )
                }
            }
            // The link is taken from any current item, moment or not; a null or blank link posts
            // nothing, so the share sheet does not open.
            currentPlayable?.getUniversalLink()?.let {
                if (it.isNotBlank()) {
                    shareUrl.postValue(it)
                }
            }
        }.getOrElse {
            BlazeSDK.globalThrowableCatcher(it, null)
        }
    }

    override fun onCleared() {
        // Cancels repository work for the current item only while it is both playing and ready.
        if (isPlaying() && isPlayerReady) {
            momentsRepo.cancel(currentPlayable?.id)
        }
        // The dismissal is dispatched only when the player was set up.
        if (videoManager != null) {
            BroadcastDispatcher.dispatch(playerId, BlazePlayerType.MOMENTS, sourceId)
        }
        // The base frees the player last, so the checks above still see it.
        super.onCleared()
    }
}
