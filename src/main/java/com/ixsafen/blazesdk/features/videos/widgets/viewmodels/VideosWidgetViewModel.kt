/*
 * Drives a videos widget: it loads videos from a shared repository, prefetches their playables and
 * turns them into widget items posted to the view. initialize starts a one-time observer job on
 * the repository and a load job, and refreshIfSourceChanged later decides whether a load must
 * restart. The jobs are kept in fields so that a new load can replace a running one and onCleared
 * can cancel all of them. A load first waits in prepare for the widget's setup, and a failed load
 * reaches the view as an error state.
 */
package com.ixsafen.blazesdk.features.videos.widgets.viewmodels

import com.ixsafen.blazesdk.analytics.enums.ContentType
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLiveStreamStatus
import com.ixsafen.blazesdk.features.videos.models.ui.InternalVideosPlaybackConfiguration
import com.ixsafen.blazesdk.features.videos.models.ui.VideoModel
import com.ixsafen.blazesdk.features.videos.models.ui.toUiModels
import com.ixsafen.blazesdk.features.videos.repos.VideosRepositoryImpl
import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.prefetch.PrefetchDefaults
import com.ixsafen.blazesdk.prefetch.PrefetchScheduler
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.ErrorResult
import com.ixsafen.blazesdk.shared.results.SuccessResult
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerStyle
import com.ixsafen.blazesdk.widgets.models.WidgetItemModel
import com.ixsafen.blazesdk.widgets.viewmodels.BaseWidgetViewModel
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal class VideosWidgetViewModel : BaseWidgetViewModel() {

    private var initJob: Job? = null
    private var refreshJob: Job? = null
    /**
     * Holds the observer job; while it is non-null, startObserving returns without launching a
     * second observer.
     */
    private var prefetchJob: Job? = null
    var videosJob: Job? = null

    override fun onCleared() {
        super.onCleared()
        initJob?.cancel()
        initJob = null
        prefetchJob?.cancel()
        prefetchJob = null
        videosJob?.cancel()
        videosJob = null
        refreshJob?.cancel()
        refreshJob = null
    }

    /**
     * Refers to a single repository instance, so every widget of this class queries the same
     * store.
     */
    val repository = VideosRepositoryImpl
    override val contentType: ContentType = ContentType.VIDEO

    override fun refreshStories() = refreshIfSourceChanged()

    fun refreshIfSourceChanged() {
        // With no load, or only a finished one, a new fetch starts at once and the data-source
        // comparison is skipped.
        if (videosJob == null || !(videosJob as Job).isActive) {
            videosJob = safeViewModelScopeIO {
                fetchVideos()
            }
            return
        }

        val hasDataSourceChanged =
            repository.hasDataSourceChanged(
                this.getQuery(),
                this.getDataSourceType(),
                this.isRefresh,
                getQuery(),
            )

        // Only a changed source cancels the running load and starts a new one; otherwise the
        // running load is left to finish.
        if (hasDataSourceChanged) {
            videosJob?.cancel()
            videosJob = safeViewModelScopeIO {
                fetchVideos()
            }
        }
    }

    suspend fun fetchVideos() {
        isLoading = false
        prepare()

        val list =
            repository.getVideos(
                this.getDataSourceType(),
                this.getQuery(),
                this.getQuery(),
                shouldOrderContentByReadStatus = this.isRefresh,
            )

        // On success this only schedules prefetching of the videos' playables at the widget's
        // caching level; no items are posted here.
        if (list is SuccessResult) {
            @Suppress("UNCHECKED_CAST")
            val videos: List<VideoModel> = list.value as List<VideoModel>
            val videosPrefetchItems = videos.toUiModels()
            PrefetchScheduler.prefetchPlayables(
                videosPrefetchItems,
                getCachingLevel(),
                { _: Playable -> null },
                PrefetchDefaults,
            )
        }

        // A failed load replaces the items with an error state carrying a fixed message.
        if (list is ErrorResult) {
            items.postValue(
                State.Error(
                    BlazeResult.Error(message = "Failed to load videos"),
                ),
            )
        }
    }

    override fun startLoadingStories() {
        // Anything thrown while launching the load goes to the SDK's global catcher instead of
        // reaching the caller.
        try {
            videosJob = safeViewModelScopeIO {
                refreshVideos()
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    fun startObserving() {
        if (prefetchJob != null) return
        prefetchJob =
            safeViewModelScopeIO {
                observeViewedStates()
            }
    }

    /** A video shows as live while its stream is live; its event time is the stream's start. */
    fun toWidgetModels(items: List<VideoModel>): ArrayList<WidgetItemModel> = ArrayList(
        items.map {
            WidgetItemModel(
                id = it.id,
                title = it.title,
                thumbnails = it.thumbnails,
                isRead = it.isRead,
                isLive = it.streamStatus == BlazeLiveStreamStatus.LIVE,
                duration = it.duration,
                extraInfo = it.extraInfo,
                streamStatus = it.streamStatus,
                eventTime = it.streamStartTime,
                retrievedLanguages = it.retrievedLanguages,
            )
        },
    )

    /**
     * The observer starts first and, through its guard, only once, while each call starts a new
     * load and stores it in videosJob.
     */
    override fun initialize() {
        startObserving()
        startLoadingStories()
    }

    /** Waits until the widget was set up, so a load never starts without its data source. */
    suspend fun prepare() = awaitReady()

    /** Loads the widget's videos; the items come through the repository's entry updates. */
    suspend fun refreshVideos() = LoadWidgetDataLambda(this)()

    /** Follows the repository: new videos of this entry, and expiry of its assets. */
    private suspend fun observeViewedStates() = coroutineScope {
        // UNDISPATCHED runs the videos collector at once until its first suspension, and then the
        // state collector runs in this coroutine; coroutineScope returns only after both have
        // finished.
        launch(start = CoroutineStart.UNDISPATCHED) { CollectVideosLambda(this@VideosWidgetViewModel)() }
        CollectVideoStateLambda(this@VideosWidgetViewModel)()
    }

    /** Shows the given videos as the widget's items. */
    fun updateVideos(videos: List<VideoModel>) {
        items.postValue(State.Success(toWidgetModels(videos)))
    }

    //region State Management
    lateinit var style: BlazeVideosPlayerStyle
    /**
     * Must be assigned before it is first read, since reading an unassigned lateinit property
     * throws.
     */
    lateinit var uiModel: InternalVideosPlaybackConfiguration

    //endregion
}
