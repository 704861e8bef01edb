/*
 * Runs a videos player screen on top of the shared player view model. loadPlayables turns the
 * video models into playables by resolving aspect ratios, attaching ad placeholders at a
 * configured frequency, numbering them and hiding placeholders that wait to load. onPageSelected
 * then prefetches the pages that follow, preloads nearby placeholders and calls preparePlayable.
 * preparePlayable closes the previous progression, saves its position and starts the next one.
 * Overlay visibility is a state flow that only inline layouts change, through postOverlayAction.
 * Double-tap seeks use one timestamp window per direction and a cooldown job that hides the
 * overlay. loadPlayables needs playerLayout to be set first and does nothing without it.
 */
package com.ixsafen.blazesdk.features.videos.players.viewmodels

import com.ixsafen.blazesdk.ads.custom_native.models.BlazeAdRequestData
import com.ixsafen.blazesdk.ads.custom_native.repository.GoogleCustomNativeAdRepository
import com.ixsafen.blazesdk.ads.models.ui.BlazeContentExtraInfo
import com.ixsafen.blazesdk.ads.models.ui.BlazeVideosAdsConfigType
import com.ixsafen.blazesdk.ads.shared.DefaultVideosAdsManager
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.analytics.enums.SeekDirection
import com.ixsafen.blazesdk.analytics.enums.SeekType
import com.ixsafen.blazesdk.analytics.models.AnalyticsPlayerViewingTransitionState
import com.ixsafen.blazesdk.app_configurations.AppConfigs
import com.ixsafen.blazesdk.app_configurations.models.ads.FrequencyAdsStrategy
import com.ixsafen.blazesdk.base_classes.safeViewModelScopeIO
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.features.videos.models.ui.PlayerPresentationMode
import com.ixsafen.blazesdk.features.videos.models.ui.InternalVideosPlaybackConfiguration
import com.ixsafen.blazesdk.features.videos.models.ui.VideoModel
import com.ixsafen.blazesdk.features.videos.models.ui.VideosOverlayVisibilityState
import com.ixsafen.blazesdk.features.videos.models.ui.byLayoutType
import com.ixsafen.blazesdk.features.videos.models.ui.hasViewingModeTransition
import com.ixsafen.blazesdk.features.videos.models.ui.inlineOrNonInline
import com.ixsafen.blazesdk.features.videos.models.ui.getStyle
import com.ixsafen.blazesdk.features.videos.models.ui.runByLayout
import com.ixsafen.blazesdk.features.videos.models.ui.toUiModels
import com.ixsafen.blazesdk.features.videos.repos.VideosRepositoryImpl
import com.ixsafen.blazesdk.players.PlaybackHost
import com.ixsafen.blazesdk.players.BroadcastDispatcher
import com.ixsafen.blazesdk.players.models.AllowedPermission
import com.ixsafen.blazesdk.players.models.AppForegroundState
import com.ixsafen.blazesdk.players.models.MediaViewingRecord
import com.ixsafen.blazesdk.players.models.PlaybackStateType
import com.ixsafen.blazesdk.players.models.PlayerSessionTracker
import com.ixsafen.blazesdk.players.models.PausePermission
import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.players.models.PlayerItem
import com.ixsafen.blazesdk.players.models.PlayerProgression
import com.ixsafen.blazesdk.players.models.PlayerEventMarker
import com.ixsafen.blazesdk.players.models.SealedPlayerModel
import com.ixsafen.blazesdk.players.models.PageChangeReason
import com.ixsafen.blazesdk.players.models.SkipState
import com.ixsafen.blazesdk.players.models.enums.PlayerState
import com.ixsafen.blazesdk.players.strategies.AspectRatioStrategy
import com.ixsafen.blazesdk.players.strategies.PlayableStrategy
import com.ixsafen.blazesdk.players.viewmodels.PlayerViewModel
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerCtaStyle
import com.ixsafen.blazesdk.database.BlazeDatabase
import com.ixsafen.blazesdk.extentions.dispatchOnIO
import com.ixsafen.blazesdk.universal_links.buildShareLink
import com.ixsafen.blazesdk.features.videos.models.local.VideoViewed

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Keeps the state for one videos player session on top of PlayerViewModel, whose current playable,
 * flows and tracking calls this class drives.
 */
internal class VideoPlayerViewModel : PlayerViewModel() {

    /**
     * Requests that launchOverlayAction applies to the overlay state. ForceHideOverlay hides the
     * overlay and sets the CTA and seekbar flags explicitly. ShowOverlay only sets the overlay
     * flag. Any other subclass, such as ResetOverlayAction, falls to the else branch and only
     * hides the overlay.
     */
    sealed class OverlayAction {
        data class ForceHideOverlay(val shouldShowCta: Boolean, val shouldShowSeekbar: Boolean) : OverlayAction()
        data class ShowOverlay(val shouldLogAction: Boolean) : OverlayAction()
    }

    /**
     * The cooldown job of a double-tap window. A new tap, a seek-bar drag or onCleared cancels it,
     * so a pending hide never fires over a newer interaction.
     */
    var progressTicker: Job? = null
    /**
     * Cancelled on play/pause toggles, on double taps and in onCleared.
     */
    var overlayJob: Job? = null
    var isSkipPending = false
    var lastSelectedId: String? = null
    /**
     * Carries the start and end triggers that the progression events report. It starts with a VIEW
     * source. preparePlayable, onAppBackground, onAppForegrounded and endProgressionWith overwrite
     * its triggers before they track.
     */
    var progressionTracker: PlayerProgression? =
        PlayerProgression(PlayerSessionTracker.NamedPlaybackState.Source(PlaybackStateType.VIEW))
    /**
     * seekType and seekDirection are set just before trackVideoSeek, so each seek event reports
     * how the seek was made and which way it went.
     */
    var seekType: SeekType? = null
    var seekDirection: SeekDirection? = null
    /**
     * Times in milliseconds of the first tap of an open double-tap window. A value of 0 means no
     * window is open, because any current time minus 0 exceeds the threshold.
     */
    var lastSeekForwardTime: Long = 0L
    var lastSeekBackwardTime: Long = 0L
    /**
     * Position at the last save attempt. savePlaybackProgress compares against it to skip saves
     * closer than five seconds.
     */
    var lastPlayedPosition: Long = 0
    /**
     * The last viewing mode. setViewingMode posts a transition event only when the next mode
     * differs from this one.
     */
    var viewingMode: AnalyticsPlayerViewingTransitionState.PlayerViewingMode? = null
    /**
     * Chooses inline or non-inline behaviour. While it is null, loadPlayables returns early and
     * postOverlayAction does nothing.
     */
    var playerLayout: PlayerPresentationMode? = null
    /**
     * While this is null, applyAspectRatioStrategy returns the playables unchanged.
     */
    var contentFilter: InternalVideosPlaybackConfiguration? = null
    /**
     * Only written through setCtaState, which ignores the write while the current playable has no
     * CTA URL.
     */
    @JvmField var ctaState: CtaState? = null

    /**
     * The repository object also serves as the playback host of the base class.
     */
    val videosRepository = VideosRepositoryImpl
    /**
     * Index of the current playable in playables, or -1 before the first one. loadPlayables starts
     * ad placement from this index.
     */
    var currentIndex = -1
    /**
     * The full numbered list, including placeholders hidden until they load. It is used to map a
     * visible playable back to its original index for preloading and ad extra info.
     */
    var originalPlayables: List<Playable> = emptyList()

    /**
     * Both seek steps are 10 s. For example, a forward double tap at 20 s targets 30 s.
     */
    val seekForwardStepMs = 10_000L
    val seekBackwardStepMs = 10_000L

    /**
     * Its numOfVideosToPrefetchWhenPlaying sets how many pages after the selected one
     * onPageSelected prefetches.
     */
    var cachingLevel: BlazeCachingLevel = BlazeSDK.cachingLevel

    /**
     * The overlay starts with the first three flags on and the last one off. Writes go through
     * update so that concurrent IO coroutines don't lose changes.
     */
    val mutableOverlayState = MutableStateFlow(VideosOverlayVisibilityState(true, true, true, false))
    /**
     * Exposes the same flow instance that the overlay actions update.
     */
    val overlayState = mutableOverlayState

    // Two taps closer than this count as a double tap
    val seekThresholdMs = 300L
    /**
     * After the first tap of a window, the overlay is force-hidden 2 s later unless the job is
     * cancelled first.
     */
    val seekCooldownMs = 2_000L

    /**
     * Refreshes the repository's videos on IO as soon as the view model is created.
     */
    init {
        safeViewModelScopeIO {
            videosRepository.refreshVideos()
        }
    }

    /**
     * The highest index passed to updateMaxPlayedIndex. onPlaceholderLoaded does not insert a
     * loaded ad at or before this position.
     */
    var maxPlayedIndex = -1

    /** The share link of the current playable, posted for the share sheet; cleared once asked for. */
    val shareLink = MutableLiveData<String?>()

    /** Whether playback was running when the share sheet opened, and resumes when it closes. */
    var isMaximizedByPlayer = false
    /**
     * When resumeAfterShare finds this set, it clears it and resumes playback directly.
     */
    var shouldResumeAfterShare = false
    /**
     * Set on every path of resumeAfterShare, and by the other layout branch of
     * onShareSheetDismissed.
     */
    var hasHandledShareReturn = false

    /**
     * Once onCleared sets this, savePlaybackProgress only performs forced saves.
     */
    private var isCleared = false

    /** The viewing record of an inline player this player continues from (its video keeps playing). */
    var preloadedPlayer: MediaViewingRecord? = null

    /** The progression of a continued playable starts later; this records that it is pending. */
    var isProgressionStartDeferred = false

    /** Whether the player shows only the video it was opened with. */
    var isSingleVideo = false

    /** The ads placement the videos player applies, made on first use. */
    val adsManager: Lazy<Any?> = lazy { DefaultVideosAdsManager() }

    /** The widget type and the label expression the player was opened for, reported with its events. */
    var widgetType: WidgetType? = null
    var analyticsLabel: String? = null

    /** How the player came to its first video (a widget tap, a deep link, ...), reported with its events. */
    var pageChangeReason: PageChangeReason? = null

    /** Whether the last watched position is saved when the player closes. */
    var shouldPersistLastWatched = true

    /**
     * Writers for the double-tap timestamps, passed as lambdas into runDoubleTapWindow.
     */
    private fun resetForwardSeek() { lastSeekForwardTime = 0L }
    private fun resetBackwardSeek() { lastSeekBackwardTime = 0L }
    private fun setBackwardSeek(value: Long) { lastSeekBackwardTime = value }
    private fun setForwardSeek(value: Long) { lastSeekForwardTime = value }

    /**
     * Hands the base class the videos repository as its playback host.
     */
    override fun playbackHost(): PlaybackHost? = videosRepository

    /**
     * Applies the action to the overlay state on IO. ResetOverlayAction reaches the else branch,
     * which hides the overlay and keeps the CTA and seekbar flags.
     */
    private fun launchOverlayAction(action: OverlayAction) =
        safeViewModelScopeIO {
            mutableOverlayState.update { state ->
                when (action) {
                    is OverlayAction.ForceHideOverlay -> state.copy(
                        shouldShowOverlay = false,
                        shouldShowCta = action.shouldShowCta,
                        shouldShowSeekbar = action.shouldShowSeekbar
                    )
                    is OverlayAction.ShowOverlay -> state.copy(shouldShowOverlay = true)
                    else -> state.copy(shouldShowOverlay = false)
                }
            }
        }

    /**
     * Saves the watch position of [playable]. A finished video is marked as viewed and its
     * position is reset; otherwise the position is saved when forced or when it moved noticeably.
     */
    private suspend fun savePlaybackProgress(playable: Playable?, progress: Pair<Long, Long>, force: Boolean) {
        // Only video items have a saved position; ads and placeholders return here.
        val video = playable?.item as? PlayerItem.VideoItem ?: return
        // After onCleared, only the final forced save from onCleared or preparePlayable gets
        // through.
        if (isCleared && !force) return
        val position = progress.first
        val duration = progress.second
        // A jump of more than five seconds since the last save counts as a position change
        val hasPositionChanged = !(lastPlayedPosition < position + 5000L && lastPlayedPosition > position - 5000L)
        // A duration of 0 (unknown) never completes. For example, position 60 000 with duration 60
        // 000 is completed, but position 59 000 is not.
        val isCompleted = duration in 1L..position
        // Updated before the early returns, so the next comparison measures from this position
        // even when nothing is saved.
        lastPlayedPosition = position
        if (!isCompleted) {
            // A save that is not forced and moved less than five seconds is dropped.
            if (!force && !hasPositionChanged) return
            videosRepository.updateVideoPlaybackPosition(video.video.id, position.toFloat())
            return
        }
        // A finished video is recorded as viewed and its saved position goes back to 0, so it
        // reopens from the start. If instance() returns null, the insert is skipped but the
        // position is still reset.
        BlazeDatabase.instance()?.videosViewedDao?.insert(VideoViewed(video.video.id, false, 0f, true))
        videosRepository.updateVideoPlaybackPosition(video.video.id, 0.0f)
    }

    /**
     * Hides the CTA of [playable] once the configured delay after the overlay was hidden has passed.
     */
    private suspend fun scheduleCtaDismiss(playable: Playable?) {
        // Without a CTA URL there is nothing to schedule.
        if (!isCtaEnabled()) {
            setCtaState(CtaState.CTA_DISMISSED)
            return
        }
        // With no layout, no style or no CTA style, the CTA state is left as it is.
        val style = playerLayout?.getStyle() ?: return
        val cta = style.cta ?: return
        when (val visibility = cta.visibility) {
            // An always-visible CTA, or one with no visibility setting, is never dismissed.
            null, BlazeVideosPlayerCtaStyle.BlazeCTAVisibility.AlwaysVisible -> return
            is BlazeVideosPlayerCtaStyle.BlazeCTAVisibility.VisibleAfterOverlayHidden -> {
                setCtaState(CtaState.CTA_SCHEDULED_TO_DISMISS)
                // Suspends for the configured number of seconds, for example 5 s. The clock starts
                // when preparePlayable launches this for the new playable.
                delay(visibility.seconds.toDuration(DurationUnit.SECONDS))
            }
        }
        // After the delay, the dismiss event is logged and the overlay state is updated only if
        // the same playable is still current.
        if (playable != currentPlayable) return
        if (playable == currentPlayable) {
            (currentPlayable?.item as? PlayerItem.VideoItem)?.let {
                postVideoEvent(EventActionName.CTA_DISMISSED, createVideosPlayerProps(videoItem = it))
            }
        }
        // The CTA is hidden. The replay flag shows only when the last playable has played to its
        // end.
        mutableOverlayState.update { state ->
            setCtaState(CtaState.CTA_DISMISSED)
            state.copy(shouldShowCta = false, shouldShowReplay = isLastPlayableCompleted())
        }
    }

    /**
     * Broadcasts that this player, with its type and source id, left fullscreen.
     */
    private fun broadcastPlayerExitedFullscreen(playerType: BlazePlayerType) {
        BroadcastDispatcher.dispatch(playerId, playerType, sourceId)
    }

    /**
     * A null result leaves the list untouched. A loaded item is prefetched before it is placed.
     */
    private fun onPlaceholderLoaded(placeholder: Playable, loaded: Playable?) {
        if (loaded == null) return
        prefetch(loaded)
        val updated = playables.toMutableList()
        // The item goes before the first playable whose index is larger than the placeholder's,
        // and null indexes count as 0. Example: visible indexes 0, 1, 3 with a placeholder at
        // index 2 give insertIndex 2. If no index is larger, the item is appended.
        val insertIndex = updated.indexOfFirst { (it.index ?: 0) > (placeholder.index ?: 0) }.takeIf { it >= 0 } ?: updated.size
        // Positions already played past keep their order; the ad is only cached for later use
        if (maxPlayedIndex >= insertIndex) {
            (loaded.item as? PlayerItem.AdItem)?.ad?.let {
                // The loaded ad is cached under the hash of a request built from its default ads
                // info, so a later request with equal data can reuse it.
                GoogleCustomNativeAdRepository.adsByInfoHash[BlazeAdRequestData(loaded.defaultAdsInfo).hashCode()] = it
            }
        } else {
            updated.add(insertIndex, loaded)
            // playables and playablesFlow receive the same new list, so the pager and the base
            // class agree on positions.
            playables = updated
            if (updated.isNotEmpty()) {
                playablesFlow.value = updated
            }
        }
    }

    /**
     * Every path marks the share return as handled. If playback was running when sharing began,
     * AllowedPermission is restored with isForcedByUser false, so no forced-play event is logged.
     */
    private fun resumeAfterShare(wasMaximized: Boolean) {
        if (shouldResumeAfterShare) {
            hasHandledShareReturn = true
            shouldResumeAfterShare = false
            updatePlayingState(true)
        } else if (wasMaximized) {
            hasHandledShareReturn = true
            onPermissionChanged(AllowedPermission, false)
        } else {
            hasHandledShareReturn = true
        }
    }

    /**
     * Order matters here: prefetch the following pages, preload nearby placeholders, then prepare
     * the selected playable. A failed prefetch is reported but does not stop preparation.
     */
    fun onPageSelected(position: Int, forceReload: Boolean = false) {
        try {
            try {
                // Example: with two videos to prefetch and position 4, pages 5 and 6 are
                // prefetched. With 0, the range is empty. getOrNull skips indexes past the end.
                val lastPrefetchIndex = cachingLevel.numOfVideosToPrefetchWhenPlaying + position
                for (index in position + 1..lastPrefetchIndex) {
                    playables.getOrNull(index)?.let { prefetch(it) }
                }
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher(e, null)
            }
            preloadPlaceholdersAround(position)
            // A position outside playables prepares nothing.
            val playable = playables.getOrNull(position) ?: return
            preparePlayable(playable, forceReload)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /** A skip button was pressed: the page change that follows is the user's skip. */
    fun onSkipRequested() {
        isSkipPending = true
    }

    /**
     * Only grows, so scrolling back does not lower the bound that onPlaceholderLoaded respects.
     */
    fun updateMaxPlayedIndex(index: Int) {
        maxPlayedIndex = maxOf(maxPlayedIndex, index)
    }

    /**
     * A new playable that is not force-reloaded takes the full switch: progression end, progress
     * save, CTA reset, media preparation, progression start and CTA dismissal. The same playable,
     * or any forced reload, only prepares media, with no analytics and no save.
     */
    fun preparePlayable(playable: Playable, forceReload: Boolean) {
        try {
            if (playable != currentPlayable && !forceReload) {
                // Read before basePrepareMediaFor replaces the current playable.
                val isFirstPlayable = currentPlayable == null
                // currentIndex only changes when the playable is found in playables.
                playables.indexOf(playable).takeIf { it >= 0 }?.let { currentIndex = it }
                if (currentPlayable != null) {
                    // The previous progression ends before the new one starts, so its end trigger
                    // is still the one its exit set.
                    trackVideoEnd()
                    val tracker = progressionTracker
                    val endTrigger = tracker?.endTrigger
                    // After a progression that ended with a user skip, the next progression
                    // reports SkipState as its start trigger.
                    if ((endTrigger == EventExitTrigger.USER_SKIP_PREVIOUS ||
                                endTrigger == EventExitTrigger.USER_SKIP_NEXT) && tracker != null
                    ) {
                        tracker.startTrigger = SkipState
                    }
                }
                // The progress pair is read now, while it still belongs to the previous playable.
                // The save then runs forced on IO.
                currentPlayable?.let { previous ->
                    val progress = progressHolder.value
                    safeViewModelScopeIO { savePlaybackProgress(previous, progress, true) }
                }
                setCtaState(CtaState.CTA_DISMISSED)
                // Playback resumes at the stored lastViewedMs, for example 12 000.0f becoming 12
                // 000 ms. It starts at 0 when there is no stored value, and also for the first
                // video of a single-video player.
                val lastPosition = (playable.item as? PlayerItem.VideoItem)?.video?.lastViewedMs
                basePrepareMediaFor(
                    playable,
                    (if (isFirstPlayable && isSingleVideo) 0.0f else lastPosition)?.toLong() ?: 0L
                )
                val preloaded = preloadedPlayer
                val shouldStartProgression: Boolean
                // On the first playable, the item that the inline player was last showing keeps
                // its running progression, so its start is deferred. Any other first item starts a
                // fresh VIEW progression.
                if (isFirstPlayable && preloaded != null) {
                    // A playable that was already preloaded continues its progression
                    val isPreloadedPlayable = playable.id == preloaded.lastViewedItemId
                    shouldStartProgression = !isPreloadedPlayable
                    if (!isPreloadedPlayable) {
                        progressionTracker?.startTrigger = PlayerSessionTracker.NamedPlaybackState.Source(PlaybackStateType.VIEW)
                    }
                } else {
                    shouldStartProgression = true
                }
                if (shouldStartProgression) {
                    trackVideoStart(true)
                } else {
                    isProgressionStartDeferred = true
                }
                // The CTA dismissal is scheduled for whichever playable is current once
                // basePrepareMediaFor has run.
                safeViewModelScopeIO { scheduleCtaDismiss(currentPlayable) }
                return
            }
            basePrepareMediaFor(playable)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /**
     * Shows the overlay, cancels the overlay job, logs play or pause for video items and then
     * applies the playing state.
     */
    fun onPlayPauseToggled(shouldPlay: Boolean) {
        postOverlayAction(OverlayAction.ShowOverlay(shouldLogAction = true))
        overlayJob?.cancel()
        try {
            if (shouldPlay) {
                (currentPlayable?.item as? PlayerItem.VideoItem)?.let {
                    postVideoEvent(EventActionName.PLAYBACK_PLAY, createVideosPlayerProps(videoItem = it))
                }
            } else {
                (currentPlayable?.item as? PlayerItem.VideoItem)?.let {
                    postVideoEvent(EventActionName.PLAYBACK_PAUSE, createVideosPlayerProps(videoItem = it))
                }
            }
            updatePlayingState(shouldPlay)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    fun onAudioToggled(isEnabled: Boolean) {
        try {
            // audioFlow holds whether the sound is muted, and still the previous value here.
            setAudio(!isEnabled)
            // The event is posted only when the mute state actually flips. For example, muted true
            // with isEnabled true posts AUDIO, while muted false with isEnabled true does not.
            if (isEnabled == audioFlow.value) {
                (currentPlayable?.item as? PlayerItem.VideoItem)?.let {
                    postVideoEvent(EventActionName.AUDIO, createVideosPlayerProps(videoItem = it))
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /**
     * Non-placeholder playables return at once. The loading block receives the extra info of the
     * position after the placeholder and reports back through onPlaceholderLoaded.
     */
    fun loadPlaceholderAd(playable: Playable) {
        val placeholder = (playable.item as? PlayerItem.PlaceholderItem)?.placeholder ?: return
        // Example: a placeholder with index 4 asks for the extra info of original playable 5. A
        // null index asks for playable 1.
        val info = buildContentExtraInfo((playable.index ?: 0) + 1)
        placeholder.loadingBlock(info) { loaded -> onPlaceholderLoaded(playable, loaded) }
    }

    /**
     * True only when the current playable is the last in playables and the position has reached a
     * positive duration.
     */
    fun isLastPlayableCompleted(): Boolean {
        if (currentPlayable == null) return false
        return playables.lastOrNull() == currentPlayable && duration() > 0L && currentPosition() >= duration()
    }

    fun clearShareLink() {
        shareLink.postValue(null)
    }

    /**
     * Every CTA check in this class goes through this: there is a CTA only when the current
     * playable's URL is not blank.
     */
    fun isCtaEnabled(): Boolean = currentPlayable?.cta?.url?.isNotBlank() == true

    /**
     * wasMaximized is captured before the flag is cleared. runByLayout then either runs
     * resumeAfterShare or only marks the return as handled.
     */
    fun onShareSheetDismissed() {
        val wasMaximized = isMaximizedByPlayer
        isMaximizedByPlayer = false
        playerLayout?.runByLayout({ resumeAfterShare(wasMaximized) }, { hasHandledShareReturn = true })
        postOverlayAction(OverlayAction.ShowOverlay(shouldLogAction = true))
    }

    /**
     * A blank link posts nothing and leaves isMaximizedByPlayer unchanged. Otherwise the current
     * playing state is recorded, so that dismissing the sheet can resume playback.
     */
    fun onShareClicked() {
        postOverlayAction(OverlayAction.ShowOverlay(shouldLogAction = true))
        try {
            (currentPlayable?.item as? PlayerItem.VideoItem)?.let {
                postVideoEvent(EventActionName.SHARE_CLICK, createVideosPlayerProps(videoItem = it))
            }
            currentPlayable?.let {
                val persistentLink = buildShareLink(it)
                if (!persistentLink.isBlank()) {
                    isMaximizedByPlayer = videoManager?.isPlaying() ?: false
                    shareLink.postValue(persistentLink)
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /**
     * Reports the first start of playback for video items only.
     */
    override fun onPlaybackInitialStart() {
        (currentPlayable?.item as? PlayerItem.VideoItem)?.let {
            postVideoEvent(EventActionName.PLAYBACK_INITIAL_START, createVideosPlayerProps(videoItem = it))
        }
    }

    /**
     * The progression ends with APP_BACKGROUND as its trigger. onAppForegrounded later opens a new
     * one.
     */
    override fun onAppBackground() {
        progressionTracker?.endTrigger = EventExitTrigger.APP_BACKGROUND
        trackVideoEnd()
    }

    /**
     * The progression resumes with AppForegroundState as its start trigger. trackVideoStart is
     * called with false here, unlike the true used on a page change.
     */
    override fun onAppForegrounded() {
        progressionTracker?.startTrigger = AppForegroundState
        trackVideoStart(false)
    }

    /**
     * Example: a first tap at t=1000 opens the backward window and clears the forward one. A
     * second tap at t=1200 is 200 ms ≤ 300, so it seeks back 10 s and resets the window to 0. A
     * tap at 1400 then opens a new window.
     */
    fun onDoubleTapBackward() {
        runDoubleTapWindow(
            now = System.currentTimeMillis(),
            lastSeek = lastSeekBackwardTime,
            onStart = { setBackwardSeek(it) },
            onReset = { resetForwardSeek() },
            opposite = { seekByDoubleTap(SeekDirection.BACKWARD, seekBackwardStepMs) { seekToTarget() } }
        )
    }

    /**
     * Mirrors onDoubleTapBackward with its own window. Its first tap clears the backward window,
     * so alternating directions never count as a double tap.
     */
    fun onDoubleTapForward() {
        runDoubleTapWindow(
            now = System.currentTimeMillis(),
            lastSeek = lastSeekForwardTime,
            onStart = { setForwardSeek(it) },
            onReset = { resetBackwardSeek() },
            opposite = { seekByDoubleTap(SeekDirection.FORWARD, seekForwardStepMs) { seekToTarget() } }
        )
    }

    /** Moves playback to where the double tap's seek goes. */
    private fun seekToTarget() {
        // Does nothing until a seek target has been set.
        seekTargetPosition?.let { videoManager?.player?.seekTo(it) }
    }

    /**
     * Only a FrequencyAdsStrategy supplies extra info, taken from the original video at the given
     * index. A null index yields the default info, and with no strategy the extra info is null.
     */
    fun buildContentExtraInfo(index: Int?): BlazeContentExtraInfo {
        val strategy = (adsManager.value as DefaultVideosAdsManager).currentStrategy
        var extraInfo: Map<String, String>? = null
        when (strategy) {
            is FrequencyAdsStrategy -> {
                if (index == null) {
                    return BlazeContentExtraInfo()
                }
                extraInfo = (originalPlayables.getOrNull(index)?.item as? PlayerItem.VideoItem)?.video?.extraInfo
            }
            null -> {}
        }
        return BlazeContentExtraInfo(null, extraInfo, null)
    }

    /**
     * Only non-inline layouts with a multi-aspect-ratio configuration resolve each playable
     * through the strategy. Inline layouts, a null layout or a null contentFilter return the input
     * list.
     */
    fun applyAspectRatioStrategy(playables: List<Playable>, mode: Int): List<Playable> {
        val configuration = contentFilter ?: return playables
        var result = playables
        playerLayout?.inlineOrNonInline(
            inlineBlock = {},
            nonInlineBlock = {
                result = if (configuration.isMultiAspectRatio) {
                    playables.map { playable ->
                        PlayableStrategy(AspectRatioStrategy(mode)).resolve(playable)
                    }
                } else {
                    playables
                }
            }
        )
        return result
    }

    /**
     * Cancels the pending hide and hides the overlay, keeping the seekbar visible during the drag.
     */
    override fun onSeekBarDragged(position: Long) {
        progressTicker?.cancel()
        postOverlayAction(OverlayAction.ForceHideOverlay(shouldShowCta = false, shouldShowSeekbar = true))
        super.onSeekBarDragged(position)
    }

    /**
     * The base class runs first. The seek is then classed by the difference between start and
     * target: for example, 30 000 to 45 000 gives +15 000 and FORWARD. A delta of 0 counts as
     * BACKWARD, and an unknown start or target gives no direction.
     */
    override fun onSeekBarReleased(position: Long, fromUser: Boolean) {
        super.onSeekBarReleased(position, fromUser)
        postOverlayAction(OverlayAction.ShowOverlay(shouldLogAction = false))
        seekType = SeekType.SEEK_BAR
        val start = seekStartPosition
        val delta = if (start != null) seekTargetPosition?.let { it - start } else null
        seekDirection = if (delta != null) {
            if (delta > 0L) SeekDirection.FORWARD else SeekDirection.BACKWARD
        } else {
            null
        }
        trackVideoSeek()
    }

    override fun onPermissionChanged(permission: SealedPlayerModel, isForcedByUser: Boolean) {
        // Forced play and pause events are logged only when the user forced it and the permission
        // actually changes.
        if (isForcedByUser && permissionFlow.value != permission) {
            when (permission) {
                AllowedPermission -> {
                    (currentPlayable?.item as? PlayerItem.VideoItem)?.let {
                        postVideoEvent(EventActionName.FORCED_PLAYBACK_PLAY, createVideosPlayerProps(videoItem = it))
                    }
                }
                PausePermission -> {
                    (currentPlayable?.item as? PlayerItem.VideoItem)?.let {
                        postVideoEvent(EventActionName.FORCED_PLAYBACK_PAUSE, createVideosPlayerProps(videoItem = it))
                    }
                }
            }
        }

        // The base applies the permission after the check above, so permissionFlow still holds the
        // old value while the check runs.
        super.onPermissionChanged(permission, isForcedByUser)
    }

    /**
     * Publishes each interaction marker to the base interaction flow.
     */
    override fun onInteraction(interaction: PlayerEventMarker) {
        interactionFlow.value = interaction
    }

    /**
     * Loads the placeholders from the selected playable's original position onward: the manager's
     * count plus one. Example: a count of 2 at original index 4 covers items 4 to 6.
     * loadPlaceholderAd ignores the non-placeholders among them.
     */
    fun preloadPlaceholdersAround(index: Int) {
        var count = (adsManager.value as DefaultVideosAdsManager).placeholdersToPreload
        val playable = playables.getOrNull(index) ?: return
        val originalIndex = originalPlayables.indexOfFirst { it.id == playable.id }.takeIf { it >= 0 }
        if (originalIndex != null) {
            count++
            originalPlayables.drop(originalIndex).take(count).forEach { loadPlaceholderAd(it) }
        }
    }

    override fun onCleared() {
        isCleared = true
        // The base forgets the current playable, so the one to save is read before it runs.
        val playable = currentPlayable
        val progress = progressHolder.value
        super.onCleared()
        // The jobs are cancelled after the base cleanup and dropped, so no overlay change lands
        // afterwards.
        progressTicker?.cancel()
        progressTicker = null
        overlayJob?.cancel()
        overlayJob = null
        if (playable != null && shouldPersistLastWatched) {
            // The final save is forced, so it passes the isCleared check that now blocks other
            // saves. It runs through BlazeSDK's IO dispatch.
            BlazeSDK.dispatchOnIO { savePlaybackProgress(playable, progress, true) }
        }
        // The player-exited broadcast is sent only if a video manager was created.
        if (videoManager != null) {
            BroadcastDispatcher.dispatch(playerId, BlazePlayerType.VIDEOS, sourceId)
        }
        // Only the layout matched by the second block of byLayoutType also broadcasts the
        // fullscreen exit.
        notifyPlayerExited(BlazePlayerType.VIDEOS)
    }

    /**
     * Implements the double-tap seek window with a short threshold between taps.
     */
    private fun runDoubleTapWindow(
        now: Long,
        lastSeek: Long,
        onStart: (Long) -> Unit,
        onReset: () -> Unit,
        opposite: () -> Unit,
    ) {
        // Any tap cancels a pending hide from an earlier window.
        overlayJob?.cancel()
        progressTicker?.cancel()
        // The window includes its edge: taps exactly 300 ms apart still count as a double tap.
        if (now - lastSeek <= seekThresholdMs) {
            // Second tap inside the window counts as a double tap.
            opposite()
            onStart(0L) // Reset seek time so the next tap opens a new window
            return
        }
        // Open window.
        onStart(now)
        // Reset opposite window as soon as this window opens
        onReset()
        // Hides the overlay once the cooldown has passed
        progressTicker = safeViewModelScopeIO {
            // If no further tap or drag cancels the job, the overlay and the seekbar are hidden
            // after the cooldown.
            delay(seekCooldownMs)
            postOverlayAction(OverlayAction.ForceHideOverlay(shouldShowCta = false, shouldShowSeekbar = false))
        }
    }

    /**
     * The ended state is not passed to the base class; every other state is.
     */
    override fun onPlayerStateChanged(state: PlayerState) {
        if (state == PlayerState.STATE_ENDED) {
            return
        }
        super.onPlayerStateChanged(state)
    }

    /**
     * Example: at 55 000 ms with duration 60 000, a forward seek targets 60 000, clamped to the
     * end. With an unknown duration it is not clamped. A backward seek from 4 000 targets 0. START
     * and END keep the current position. onSeek receives the step amount, not the target.
     */
    fun seekByDoubleTap(direction: SeekDirection, amount: Long, onSeek: (Long) -> Unit) {
        seekType = SeekType.DOUBLE_TAP
        seekDirection = direction
        seekStartPosition = currentPosition()
        seekTargetPosition = when (direction) {
            SeekDirection.FORWARD -> {
                val target = currentPosition() + amount
                if (duration() > 0L) minOf(target, duration()) else target
            }
            SeekDirection.BACKWARD -> maxOf(currentPosition() - amount, 0L)
            SeekDirection.START, SeekDirection.END -> currentPosition()
        }
        onSeek(amount)
        trackVideoSeek()
    }

    /**
     * The event carries the next mode, so it reports the mode being entered. The mode is stored
     * even when no event is posted.
     */
    fun setViewingMode(
        nextViewingMode: AnalyticsPlayerViewingTransitionState.PlayerViewingMode,
        notifyEvent: Boolean
    ) {
        val currentMode = viewingMode
        if (notifyEvent && currentMode != nextViewingMode) {
            (currentPlayable?.item as? PlayerItem.VideoItem)?.let {
                postVideoEvent(
                    EventActionName.VIEWING_MODE_TRANSITION,
                    createVideosPlayerProps(videoItem = it, playerViewingMode = nextViewingMode)
                )
            }
        }
        viewingMode = nextViewingMode
    }

    fun notifyPlayerExited(type: BlazePlayerType) {
        playerLayout?.byLayoutType({}, { broadcastPlayerExitedFullscreen(type) }, {})
    }

    /**
     * video.isLiked is sent to the repository as the new state, and it selects between the LIKE
     * and UNLIKE events.
     */
    fun onLikeClicked(video: VideoModel) {
        try {
            postOverlayAction(OverlayAction.ShowOverlay(shouldLogAction = true))
            safeViewModelScopeIO { videosRepository.updateVideoLike(null, video.id, video.isLiked) }
            if (video.isLiked) {
                (currentPlayable?.item as? PlayerItem.VideoItem)?.let {
                    postVideoEvent(EventActionName.LIKE, createVideosPlayerProps(videoItem = it))
                }
                return
            }
            (currentPlayable?.item as? PlayerItem.VideoItem)?.let {
                postVideoEvent(EventActionName.UNLIKE, createVideosPlayerProps(videoItem = it))
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /**
     * Without a CTA URL on the current playable, the call leaves ctaState unchanged.
     */
    fun setCtaState(state: CtaState) {
        if (isCtaEnabled()) {
            ctaState = state
        }
    }

    /**
     * Only inline layouts change the overlay state; other layouts and a null layout ignore the
     * action.
     */
    fun postOverlayAction(action: OverlayAction) {
        playerLayout?.inlineOrNonInline(
            inlineBlock = { launchOverlayAction(action) },
            nonInlineBlock = {}
        )
    }

    /**
     * Only regaining focus resets the overlay; losing focus changes nothing.
     */
    override fun onScreenFocused(isFocused: Boolean) {
        if (!isFocused) return
        postOverlayAction(ResetOverlayAction)
    }

    /**
     * In a layout with a viewing mode transition, the given trigger is replaced by
     * VIEWING_MODE_TRANSITION. The end is then skipped while the current playable is the initial
     * one. Outside single-video mode, the initial id is the current id, so the end is always
     * skipped there.
     */
    fun endProgressionWith(trigger: EventExitTrigger) {
        playerLayout?.let { layout ->
            val endTrigger = if (layout.hasViewingModeTransition()) EventExitTrigger.VIEWING_MODE_TRANSITION else trigger
            progressionTracker?.endTrigger = endTrigger
        }
        val layout = playerLayout
        if (layout != null && layout.hasViewingModeTransition()) {
            val currentId = currentPlayable?.id
            val initialId = if (isSingleVideo) {
                playables.getOrNull(0)?.id
            } else {
                currentId
            }
            // Leaving through a viewing mode transition on the initial playable keeps the progression open
            if (currentId == null || initialId == null || currentId == initialId) {
                return
            }
        }
        trackVideoEnd()
    }

    /**
     * Inline layouts take every video, and non-inline layouts take only the first. Aspect ratios
     * are resolved, ad data is attached at every frequency-th position, each playable is numbered
     * by its place in the full list, and placeholders that hide until loaded are kept out of the
     * visible list.
     */
    fun loadPlayables(
        videos: List<VideoModel>,
        adsConfigType: BlazeVideosAdsConfigType,
        strategyMode: Int
    ) {
        val layout = playerLayout ?: return
        var result = applyAspectRatioStrategy(
            layout.inlineOrNonInline(
                inlineBlock = { videos.toUiModels() },
                nonInlineBlock = { videos.take(1).toUiModels() }
            ),
            strategyMode
        )
        val adsManagerValue = adsManager.value
        // Example: with currentIndex -1 and frequency 3, index -1 finds no playable, so ad data
        // lands on indexes 2, 5, 8 and onward while they exist.
        var adIndex = currentIndex
        playerLayout?.getStyle()?.buttons?.exit?.isVisibleForAds
        val manager = adsManagerValue as DefaultVideosAdsManager
        val configs = AppConfigs.appConfig?.adsConfigurationGroup
        // Without a matching configuration, no ad data is attached and the ads manager keeps its
        // previous strategy.
        val config = DefaultVideosAdsManager.findConfig(adsConfigType, configs)
        if (config != null) {
            val strategy = config.strategy
            manager.currentStrategy = strategy
            var frequency = when (strategy) {
                is FrequencyAdsStrategy -> strategy.frequency
            }
            val withAds = result.toMutableList()
            // The first playable's own ads configuration overrides the frequency
            result.firstOrNull()?.defaultAdsInfo?.configuration?.let { firstConfigs ->
                (DefaultVideosAdsManager.findConfig(BlazeVideosAdsConfigType.FIXED_PERCENTAGES, firstConfigs)
                    ?.strategy as? FrequencyAdsStrategy)?.let { frequency = it.frequency }
            }
            // A frequency of 0 or less skips placement; adding 0 to adIndex would never leave the
            // loop.
            if (frequency > 0) {
                while (adIndex < withAds.size) {
                    val playable = withAds.getOrNull(adIndex)
                    val adInfo = playable?.defaultAdsInfo
                    val ad = DefaultVideosAdsManager.buildAd(adInfo)
                    if (ad != null && playable != null) {
                        // Each playable receives its own copy of the built ad data.
                        playable.placeholderData = ad.copy()
                    }
                    if (playable != null) {
                        withAds[adIndex] = playable
                    }
                    adIndex += frequency
                }
            }
            result = withAds
        }
        originalPlayables = result
        // Indexes are assigned after ad placement, so they match positions in originalPlayables.
        // onPlaceholderLoaded and loadPlaceholderAd rely on that.
        val indexedPlayables = result.mapIndexed { index, playable ->
            playable.copy(index = index)
        }
        originalPlayables = indexedPlayables
        // Hidden placeholders stay out of playables until onPlaceholderLoaded inserts their loaded
        // item by index.
        val visiblePlayables = indexedPlayables.filterNot { playable ->
            val item = playable.item
            item is PlayerItem.PlaceholderItem && item.placeholder.shouldHideUntilLoaded
        }
        playables = visiblePlayables
        // An empty result leaves playablesFlow unchanged, though playables is still replaced.
        if (visiblePlayables.isNotEmpty()) {
            playablesFlow.value = visiblePlayables
        }
    }
}

/** Puts the overlay back to its resting state (hidden) when the player's screen regains the focus. */
internal object ResetOverlayAction : VideoPlayerViewModel.OverlayAction()
