package com.ixsafen.blazesdk.features.videos.widgets.viewmodels

import com.ixsafen.blazesdk.analytics.enums.ContentType
import com.ixsafen.blazesdk.features.videos.models.ui.InternalVideosPlaybackConfiguration
import com.ixsafen.blazesdk.features.videos.models.ui.VideoModel
import com.ixsafen.blazesdk.features.videos.models.ui.VideoModelMapper
import com.ixsafen.blazesdk.features.videos.repos.VideosRepository
import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.prefetch.PrefetchCallbacks
import com.ixsafen.blazesdk.prefetch.PrefetchScheduler
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.ErrorResult
import com.ixsafen.blazesdk.shared.results.SuccessResult
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerStyle
import com.ixsafen.blazesdk.widgets.models.WidgetItemModel
import com.ixsafen.blazesdk.widgets.viewmodels.BaseWidgetViewModel
import kotlinx.coroutines.Job

internal class VideosWidgetViewModel : BaseWidgetViewModel() {

    private var initJob: Job? = null
    private var refreshJob: Job? = null
    private var prefetchJob: Job? = null
    private var videosJob: Job? = null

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

    private val repository = VideosRepository.getInstance()
    override fun getContentType(): ContentType = ContentType.VIDEO

    override fun refreshIfSourceChanged() {
        // With no fetch job, or one that has finished, a fetch starts at once and the
        // source-change check is skipped.
        if (videosJob == null || !(videosJob as Job).isActive) {
            videosJob = safeViewModelScopeIO {
                fetchVideos()
            }
            return
        }

        val hasDataSourceChanged =
            repository.hasDataSourceChanged(
                this.sourceId(),
                this.sourceType(),
                this.allowLive,
                sourceId(),
            )

        // A running fetch is cancelled and replaced only when the data source changed; otherwise
        // it is left to finish.
        if (hasDataSourceChanged) {
            videosJob?.cancel()
            videosJob = safeViewModelScopeIO {
                fetchVideos()
            }
        }
    }

    private suspend fun fetchVideos() {
        isFetching = false
        prepareForReload()

        val list =
            repository.getVideos(
                this.sourceType(),
                this.sourceId(),
                this.sourceId(),
                allowLive = this.allowLive,
            )

        // Successful results feed only the prefetch scheduler here; this method posts no UI state
        // for them.
        if (list is SuccessResult) {
            val videos: List<VideoModel> = list.data
            val videosPrefetchItems = VideoModelMapper.toUiModels(videos)
            val scheduler = PrefetchScheduler()
            scheduler.prefetchPlayables(
                videosPrefetchItems,
                cachingLevel(),
                { _: Playable -> null },
                PrefetchCallbacks,
            )
        }

        // Failure posts a fixed message; no details from the error result are passed on.
        if (list is ErrorResult) {
            uiState.postValue(
                State.Error(
                    BlazeResult.Error(message = "Failed to load videos"),
                ),
            )
        }
    }

    override fun startLoading() {
        try {
            safeViewModelScopeIO {
                refreshVideos()
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    override fun startObserving() {
        // prefetchJob is reset only in onCleared, so observing starts at most once per view model.
        if (prefetchJob != null) return
        prefetchJob =
            safeViewModelScopeIO {
                observeViewedStates()
            }
    }

    /**
     * Video items are never marked suggested, and eventTime is converted to Double for the created
     * field.
     */
    override fun toWidgetModels(items: List<VideoModel>): ArrayList<WidgetItemModel> = ArrayList(
        items.map {
            WidgetItemModel(
                id = it.id,
                title = it.title,
                thumbnails = it.thumbnails,
                isRead = it.isRead,
                isSuggested = false,
                created = it.eventTime.toDouble(),
                readState = it.readState,
                retrievedLanguagesA = it.retrievedLanguagesA,
                retrievedLanguagesB = it.retrievedLanguagesB,
                retrievedLanguagesC = it.retrievedLanguagesC,
            )
        },
    )

    //region State Management
    lateinit var style: BlazeVideosPlayerStyle
    lateinit var uiModel: InternalVideosPlaybackConfiguration

    //endregion
}
