/*
 * Keeps the SDK's video lists in memory per entry key, fetches them from a data source, and keeps
 * read, playback and like state in step with the local database. Callers enter through
 * prepareVideos or getVideos. getVideos broadcasts the load start, compares the request with the
 * one stored in requestParams, fetches through fetchVideosFromSource, merges database state, sorts
 * and caches, then broadcasts completion. Each change to a cached list that goes through
 * cacheVideos, updateVideoPlaybackPosition or updateLikedInCache emits its entry key on
 * entryUpdatesFlow. A fetch that carries an assets expiry time publishes it and keeps one pending
 * re-fetch for that entry, and both refreshVideos and that re-fetch replay what is stored in
 * requestParams.
 */
package com.ixsafen.blazesdk.features.videos.repos

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.data_source.isValid
import com.ixsafen.blazesdk.database.BlazeDatabase
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.extentions.coroutineContextOnIO
import com.ixsafen.blazesdk.extentions.dispatchOnIO
import com.ixsafen.blazesdk.extentions.logError
import com.ixsafen.blazesdk.extentions.postResultToMain
import com.ixsafen.blazesdk.features.shared.models.shared_models.BaseLayerDto
import com.ixsafen.blazesdk.features.shared.models.shared_models.ContentDto
import com.ixsafen.blazesdk.features.shared.models.shared_models.PosterDto
import com.ixsafen.blazesdk.features.shared.models.shared_models.RenditionsDto
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BaseLayerType
import com.ixsafen.blazesdk.features.videos.models.dto.VideoDto
import com.ixsafen.blazesdk.features.videos.models.dto.VideoDtoMapper
import com.ixsafen.blazesdk.features.videos.models.local.VideoLikedStatus
import com.ixsafen.blazesdk.features.videos.models.local.VideoViewed
import com.ixsafen.blazesdk.features.videos.models.responses.VideosResponse
import com.ixsafen.blazesdk.features.videos.models.ui.VideoModel
import com.ixsafen.blazesdk.features.videos.models.ui.VideosInfo
import com.ixsafen.blazesdk.networking.response_handlers.ApiCallHandler
import com.ixsafen.blazesdk.players.BroadcastDispatcher
import com.ixsafen.blazesdk.players.PlayerEntryImpl
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.exceptions.DataSourceNotSupportedException
import com.ixsafen.blazesdk.shared.results.ApiResult
import com.ixsafen.blazesdk.shared.results.ErrorReason
import com.ixsafen.blazesdk.shared.results.ErrorResult
import com.ixsafen.blazesdk.shared.results.InvalidDataSourceError
import com.ixsafen.blazesdk.shared.results.NoInternetConnectionError
import com.ixsafen.blazesdk.shared.results.NotSupportedResult
import com.ixsafen.blazesdk.shared.results.SuccessResult
import com.ixsafen.blazesdk.shared.services.InternalErrorReporter
import com.ixsafen.blazesdk.shared.services.PlayerEntryManager

import java.util.Date
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * SDK-level videos repository.
 *
 * Backing store: **in-memory [ConcurrentHashMap]** of videos per entry.
 * A [SharedFlow] notifies observers when data of an entry changes.
 */
internal object VideosRepositoryImpl : PlayerEntryImpl(), VideosRepository {

    // ═══════════════════════════════════════════════════════════════════════════
    // Cached Data Repository (in-memory, per-entry)
    // ═══════════════════════════════════════════════════════════════════════════

    /** In-memory cache: entryKey → list of videos. */
    private val videosByEntryId = ConcurrentHashMap<String, MutableList<VideoModel>>()

    /** Pending expiry refresh per entry. */
    private val expiryRefreshJobs = ConcurrentHashMap<String, Job>()

    /** Emits the entryKey whenever data changes for that entry. */
    private val entryUpdates = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 1500,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    /**
     * Subscribers get only keys emitted after they start collecting, since replay is zero, and a
     * key emitted with no subscriber is lost; tryEmit never suspends because the 1500-slot buffer
     * drops the oldest key when full, so a slow collector can miss keys.
     */
    val entryUpdatesFlow: SharedFlow<String> = entryUpdates.asSharedFlow()

    /**
     * Replaces the entry's list rather than merging into it, storing a fresh mutable copy so later
     * changes to the caller's list don't reach the cache, then announces the entry key.
     */
    fun cacheVideos(videos: List<VideoModel>, entryKey: String) {
        try {
            videosByEntryId[entryKey] = videos.toMutableList()
            entryUpdates.tryEmit(entryKey)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /**
     * Orders the cached list in place: unread before read, because false sorts before true, then
     * by serverIndex. Example: A(read, 0), B(unread, 2), C(unread, 1) becomes C, B, A. No entry
     * update is emitted, and an unknown entry does nothing.
     */
    fun sortCachedVideos(entryId: String) {
        videosByEntryId[entryId]?.let {
            it.sortWith(compareBy({ m -> m.isRead }, { m -> m.serverIndex }))
        }
    }

    /**
     * Returns a shallow copy: adding, removing or reordering in either list doesn't affect the
     * other, but the VideoModel objects are shared, so later like or position updates show through
     * it. An unknown entry or a thrown error gives an empty list.
     */
    fun getCachedVideos(entryId: String): List<VideoModel> =
        try {
            videosByEntryId[entryId]?.toMutableList() ?: emptyList()
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
            emptyList()
        }

    private val refreshEvents = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1500,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    /**
     * Configured like entryUpdates: no replay and a 1500-slot buffer that drops the oldest event,
     * so collectors see only events emitted while they are collecting.
     */
    val refreshEventsFlow: SharedFlow<Unit> = refreshEvents.asSharedFlow()

    // ═══════════════════════════════════════════════════════════════════════════
    // Assets Expiry Times Repository
    // ═══════════════════════════════════════════════════════════════════════════

    /** Holds the expiry time of the assets per entry. */
    private val _assetsExpiryTimes = MutableStateFlow<HashMap<String, Date>>(hashMapOf())
    val assetsExpiryTimesFlow: StateFlow<HashMap<String, Date>> = _assetsExpiryTimes

    /**
     * One key per entry, so a later time for the same entry overwrites the earlier one; setting an
     * equal map is skipped by StateFlow, so repeating the same entry and time notifies no
     * collector.
     */
    fun entryExpiryTimeChanged(entryId: String, expiryTime: Date) {
        try {
            // Sets a new map copy, so the StateFlow value changes and collectors are notified.
            _assetsExpiryTimes.value = HashMap(_assetsExpiryTimes.value).apply { put(entryId, expiryTime) }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // Request Params Repository (in-memory, per-entry)
    // ═══════════════════════════════════════════════════════════════════════════

    /** In-memory store of request parameters for refresh tracking. */
    val requestParams = ConcurrentHashMap<String, VideosInfo>()

    // ═══════════════════════════════════════════════════════════════════════════
    // Viewed-Videos Repository
    // ═══════════════════════════════════════════════════════════════════════════

    private val _viewedStates = MutableStateFlow<HashMap<String, Boolean>>(hashMapOf())
    val viewedStatesFlow: StateFlow<HashMap<String, Boolean>> = _viewedStates

    // ═══════════════════════════════════════════════════════════════════════════
    // Video operations
    // ═══════════════════════════════════════════════════════════════════════════

    /**
     * Validates the data source and fetches its videos on IO, handing the result to [completionBlock].
     */
    @Throws(DataSourceNotSupportedException::class)
    fun prepareVideos(
        dataSource: BlazeDataSourceType,
        entryId: String,
        clientSourceId: String?,
        forcedFirstContentId: String?,
        completionBlock: (ApiResult<*>) -> Unit,
    ) {
        // An invalid source is reported and answered on the main thread without dispatching to IO,
        // and the return keeps getVideos from running.
        if (!dataSource.isValid()) {
            val event = InvalidDataSourceError()
            event.metadata = mapOf("dataSource" to dataSource.stringRepresentation)
            InternalErrorReporter.report(event)
            postResultToMain(completionBlock, event.toResult())
            return
        }
        try {
            // Runs with a fixed broadcaster key; ignoreCache and customAPIParams are left out and
            // take the defaults declared on VideosRepository, since an override cannot declare its
            // own.
            BlazeSDK.dispatchOnIO {
                val result = getVideos(
                    dataSource = dataSource,
                    entryKey = entryId,
                    broadcasterKey = "entry_points_broadcast_id",
                    shouldOrderContentByReadStatus = false,
                    clientSourceId = clientSourceId,
                    forcedFirstContentId = forcedFirstContentId,
                )
                // The completion is posted to the main thread for every result, error results
                // included.
                postResultToMain(completionBlock, result)
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /**
     * Fetches videos from the data source and caches them.
     *
     * @param dataSource The data source to fetch videos from.
     * @param entryKey   The entry key for caching.
     * @param broadcasterKey The broadcaster key.
     * @param ignoreCache Whether to keep the entry even when the request params changed.
     * @param shouldOrderContentByReadStatus Whether to order by read status.
     * @param clientSourceId The client source id.
     * @param forcedFirstContentId The content to force as first.
     * @param customAPIParams Additional request params.
     */
    override suspend fun getVideos(
        dataSource: BlazeDataSourceType,
        entryKey: String,
        broadcasterKey: String,
        ignoreCache: Boolean,
        shouldOrderContentByReadStatus: Boolean,
        clientSourceId: String?,
        forcedFirstContentId: String?,
        customAPIParams: Map<String, String>?,
    ): ApiResult<*> =
        try {
            // Load start is broadcast before any cache or network work, and the error branch, the
            // success branch and the generic catch below each broadcast a completion for the same
            // broadcaster key; cancellation broadcasts none.
            BroadcastDispatcher.globalBroadcastDataLoadStarted(
                broadcasterKey,
                dataSource.stringRepresentation,
                BlazePlayerType.VIDEOS,
                clientSourceId,
            )

            // Determine if the request params are the same as the previous ones
            val previousRequestParams = try {
                requestParams[entryKey]
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher(e, null)
                null
            }
            val newRequestParams = VideosInfo(
                dataSource = dataSource,
                shouldOrderContentByReadStatus = shouldOrderContentByReadStatus,
                broadcasterId = broadcasterKey,
                clientSourceId = clientSourceId,
                entryContentId = forcedFirstContentId,
            )
            // Compared with ==, so this follows VideosInfo's equals; customAPIParams is not part
            // of VideosInfo, so changing only it counts as the same request. Example: a first call
            // for an entry finds null, so the entry is cleared and its params stored; a repeat
            // with identical arguments skips both.
            val isSameRequest = previousRequestParams == newRequestParams

            // Clear entry and update request params on input change
            if (!ignoreCache && !isSameRequest) {
                // Clearing happens before the fetch, so getCachedVideos returns an empty list
                // until cacheVideos stores the new one. With ignoreCache true neither the clear
                // nor the params update runs, so refreshes keep replaying the older params.
                clearEntry(entryKey)
                try {
                    requestParams[entryKey] = VideosInfo(
                        dataSource = dataSource,
                        shouldOrderContentByReadStatus = shouldOrderContentByReadStatus,
                        broadcasterId = broadcasterKey,
                        clientSourceId = clientSourceId,
                        entryContentId = forcedFirstContentId,
                    )
                } catch (e: Throwable) {
                    BlazeSDK.globalThrowableCatcher(e, null)
                }
            }

            when (val response = fetchVideosFromSource(
                dataSource = dataSource,
                forcedFirstContentId = forcedFirstContentId,
                customAPIParams = customAPIParams,
            )) {
                is ErrorResult -> {
                    logError("fetch Videos error response from BE")
                    // A backend error reports zero items with FAILED_FETCHING_CONTENT and returns
                    // the ErrorResult unchanged; a clear done above is not undone, so a changed
                    // request leaves the entry empty.
                    BroadcastDispatcher.globalBroadcastDataLoadCompleted(
                        broadcasterKey,
                        dataSource.stringRepresentation,
                        BlazePlayerType.VIDEOS,
                        0,
                        clientSourceId,
                        ErrorReason.FAILED_FETCHING_CONTENT,
                        response.errorMessage(),
                    )
                    response
                }
                is SuccessResult -> {
                    val videosResponse = response.value as VideosResponse
                    val result = videosResponse.result
                    // A null result list counts as zero items: the completion carries
                    // NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE, yet the call still maps, caches and
                    // returns a SuccessResult.
                    val dataSize = result?.size ?: 0
                    BroadcastDispatcher.globalBroadcastDataLoadCompleted(
                        broadcasterKey,
                        dataSource.stringRepresentation,
                        BlazePlayerType.VIDEOS,
                        dataSize,
                        clientSourceId,
                        if (dataSize == 0) ErrorReason.NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE else null,
                    )

                    // Save expiry time
                    videosResponse.assetsExpiryTime?.let {
                        entryExpiryTimeChanged(entryId = entryKey, expiryTime = it)
                        // Every successful fetch with an expiry replaces the entry's earlier
                        // timer, so only the latest one re-fetches when it fires.
                        scheduleExpiryRefresh(entryKey, it)
                    }

                    // Transform, enrich with local state, sort, cache
                    val data = VideoDtoMapper.toVideoModels(result, videosResponse.defaultAdsInfo)
                        .mapIndexed { index, video ->
                            video.assetsExpiryTime = videosResponse.assetsExpiryTime
                            // serverIndex records the position in the mapper's output before any
                            // sorting, so sortCachedVideos can restore server order within each
                            // read group; each video also gets the response's expiry time, which
                            // may be null.
                            video.serverIndex = index
                            video
                        }
                        .toCollection(ArrayList())
                    // Read status and playback position come from the database before sorting,
                    // because the sort below reads isRead; with no database every video is unread
                    // at position 0.
                    updateReadStatus(data)
                    updateLastViewedMs(data)
                    // sortWith is stable, so unread videos keep their server order ahead of read
                    // ones; lists of zero or one item skip the sort.
                    if (shouldOrderContentByReadStatus && data.size > 1) {
                        data.sortWith(compareBy { it.isRead })
                    }

                    // Caching comes after sorting, so the cached list and the returned list hold
                    // the same order and the same objects.
                    cacheVideos(videos = data, entryKey = entryKey)

                    SuccessResult(data)
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so a cancelled coroutine stops instead of being broadcast and reported as a
            // failed load.
            throw e
        } catch (e: Throwable) {
            BroadcastDispatcher.globalBroadcastDataLoadCompleted(
                broadcasterKey,
                dataSource.stringRepresentation,
                BlazePlayerType.VIDEOS,
                0,
                clientSourceId,
                ErrorReason.FAILED_FETCHING_CONTENT,
                e.message,
            )
            BlazeSDK.globalThrowableCatcher(e, null)
            // Any other failure, including a RemoteConfig source or a response that is not a
            // VideosResponse, ends here as NoInternetConnectionError.
            NoInternetConnectionError()
        }

    /**
     * Updates a particular video's like status on the server, in the cache and in the database.
     */
    override suspend fun updateVideoLike(
        label: String?,
        videoId: String,
        likeStatus: Boolean,
    ): ApiResult<*> =
        try {
            // The server call runs first; cache and database change only after it succeeds, so a
            // failed call leaves local like state untouched.
            when (val response = ApiCallHandler.safeApiCall<Unit> {
                updateVideoLikeRequest(videoId = videoId, liked = likeStatus)
            }) {
                is ErrorResult -> {
                    logError("update video like error response from BE")
                    response
                }
                is SuccessResult -> {
                    // Update in all cached entries
                    updateLikedInCache(label, videoId, likeStatus)
                    try {
                        val videoLike = VideoLikedStatus(
                            videoId = videoId,
                            isLiked = likeStatus,
                        )
                        // An id of -1 from insertLikedStatus leads to updateLikedStatus for the
                        // same video id; a missing database gives a null id, so neither write
                        // happens and the call still returns success.
                        val id = BlazeDatabase.instance()?.videosLikedDao?.insertLikedStatus(videoLike)
                        if (id == -1L) {
                            BlazeDatabase.instance()?.videosLikedDao?.updateLikedStatus(videoId, likeStatus)
                        }
                        SuccessResult(Unit)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        BlazeSDK.globalThrowableCatcher(e, null)
                        // A database failure after the server update returns the server's
                        // SuccessResult, so the caller still sees success while the cache already
                        // holds the new status.
                        response
                    }
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
            // Any other failure becomes NoInternetConnectionError, whatever its cause.
            NoInternetConnectionError()
        }

    /**
     * Updates the playback position of a video across all cached entries.
     */
    override suspend fun updateVideoPlaybackPosition(videoId: String, lastViewedMs: Float) {
        try {
            // Update in all cached entries
            for ((entryKey, _videos) in videosByEntryId) {
                _videos.firstOrNull { it.id == videoId }?.let {
                    it.lastViewedMs = lastViewedMs
                }
                entryUpdates.tryEmit(entryKey)
            }
            val rowsUpdated = BlazeDatabase.instance()?.videosViewedDao?.updateVideoLastViewedMs(videoId, lastViewedMs)
            // A zero row count inserts a new row that is unread and not synced. A null count
            // from a missing database inserts nothing.
            if (rowsUpdated == 0) {
                BlazeDatabase.instance()?.videosViewedDao?.insert(
                    VideoViewed(
                        videoId = videoId,
                        isSynced = false,
                        lastViewedMs = lastViewedMs,
                        isRead = false,
                    ),
                )
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /**
     * Refreshes all videos by re-fetching them for all known entries.
     */
    override suspend fun refreshVideos() {
        try {
            // Entries are fetched one after another in this coroutine, not in parallel; getVideos
            // catches its own non-cancellation failures, so one failing entry does not stop the
            // loop. customAPIParams is not stored in VideosInfo, so these fetches run without it.
            for ((entryKey, _videoInfo) in requestParams) {
                getVideos(
                    dataSource = _videoInfo.dataSource,
                    entryKey = entryKey,
                    broadcasterKey = _videoInfo.broadcasterId,
                    shouldOrderContentByReadStatus = _videoInfo.shouldOrderContentByReadStatus,
                    clientSourceId = _videoInfo.clientSourceId,
                    forcedFirstContentId = _videoInfo.entryContentId,
                )
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // Cache management
    // ═══════════════════════════════════════════════════════════════════════════

    /**
     * Clears an entry from cache.
     */
    override fun clearEntry(entryId: String) {
        try {
            // The list is cleared in place, leaving the key mapped to an empty list; no entry
            // update is emitted and expiryRefreshJobs is left as it is.
            videosByEntryId[entryId]?.clear()
            PlayerEntryManager.clearEntry(entryId)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // Private helpers
    // ═══════════════════════════════════════════════════════════════════════════

    /**
     * Fetches the raw videos response for a data source.
     */
    private suspend fun fetchVideosFromSource(
        dataSource: BlazeDataSourceType,
        forcedFirstContentId: String?,
        customAPIParams: Map<String, String>?,
    ): ApiResult<*> =
        when (dataSource) {
            is BlazeDataSourceType.Labels -> {
                // Custom params go in first and forcedFirstContentId after, so it overrides a
                // custom value under the same key. Example: custom forcedFirstContentId a with
                // argument b sends b.
                val requestBody = mutableMapOf<String, String>().apply {
                    customAPIParams?.let { putAll(it) }
                    if (forcedFirstContentId != null) put("forcedFirstContentId", forcedFirstContentId)
                }
                ApiCallHandler.safeApiCall<VideosResponse> { VideosByLabelFetcher(dataSource, requestBody)() }
            }
            is BlazeDataSourceType.Ids -> {
                // Same request body as for labels; only the fetcher differs.
                val requestBody = mutableMapOf<String, String>().apply {
                    customAPIParams?.let { putAll(it) }
                    if (forcedFirstContentId != null) put("forcedFirstContentId", forcedFirstContentId)
                }
                ApiCallHandler.safeApiCall<VideosResponse> { VideosByIdsFetcher(dataSource, requestBody)() }
            }
            is BlazeDataSourceType.Search -> {
                // Same request body again, sent through the search fetcher.
                val requestBody = mutableMapOf<String, String>().apply {
                    customAPIParams?.let { putAll(it) }
                    if (forcedFirstContentId != null) put("forcedFirstContentId", forcedFirstContentId)
                }
                ApiCallHandler.safeApiCall<VideosResponse> { VideosBySearchFetcher(dataSource, requestBody)() }
            }
            is BlazeDataSourceType.DirectMediaSource -> {
                // A direct source becomes a one-item response built locally, with no network call;
                // its assetsExpiryTime is null, so getVideos schedules no expiry refresh for it.
                val source = dataSource.source
                // A poster is built only when a preview image URL is given; otherwise the VideoDto
                // has none.
                val poster = source.previewImageUrl?.let {
                    PosterDto(RenditionsDto(it, null, null, null, null, null), null, null)
                }
                // The single rendition wraps source.videoUrl as a VIDEO base layer.
                val baseLayer = BaseLayerDto(
                    BaseLayerType.VIDEO,
                    ContentDto(listOf(RenditionsDto(source.videoUrl, null, null, null, null, null))),
                )
                val mediaSourceResponse = VideosResponse(
                    totalItems = null,
                    defaultAdsInfo = null,
                    assetsExpiryTime = null,
                    result = mutableListOf(
                        VideoDto(
                            source.id,
                            source.title,
                            null,
                            source.description,
                            null,
                            poster,
                            null,
                            null,
                            baseLayer,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                        ),
                    ),
                )
                SuccessResult(mediaSourceResponse)
            }
            is BlazeDataSourceType.RemoteConfig -> throw DataSourceNotSupportedException
            is BlazeDataSourceType.Recommendations ->
                NotSupportedResult.also {
                    // Recommendations is reported through the global catcher but returned as
                    // NotSupportedResult rather than thrown, unlike RemoteConfig.
                    BlazeSDK.globalThrowableCatcher(DataSourceNotSupportedException, null)
                }
        }

    /**
     * Sets the read status of each video from the database.
     */
    private fun updateReadStatus(videos: List<VideoModel>) {
        try {
            val videoIds = videos.map { it.id }
            // One query for all ids, then a linear scan of the rows per video; a video with no
            // row, or every video when the database is absent, becomes unread.
            val viewedVideos = BlazeDatabase.instance()?.videosViewedDao?.getVideosViewed(videoIds)
            for (video in videos) {
                video.isRead = viewedVideos?.firstOrNull { it.videoId == video.id }?.isRead ?: false
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /**
     * Sets the last viewed playback position of each video from the database.
     */
    private fun updateLastViewedMs(videos: List<VideoModel>) {
        try {
            val videoIds = videos.map { it.id }
            // Runs its own query for the same ids instead of reusing the rows from
            // updateReadStatus; a missing row gives 0.0f.
            val viewedVideos = BlazeDatabase.instance()?.videosViewedDao?.getVideosViewed(videoIds)
            for (video in videos) {
                video.lastViewedMs = viewedVideos?.firstOrNull { it.videoId == video.id }?.lastViewedMs ?: 0.0f
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    /**
     * Updates the like status of a video in all cached entries other than [label].
     */
    private fun updateLikedInCache(
        label: String?,
        videoId: String,
        likeStatus: Boolean,
    ) {
        // A null or blank label is replaced by the first entry found holding the video;
        // ConcurrentHashMap iteration order is unspecified, so when several entries hold it, which
        // one is picked is not fixed.
        var selectedLabel = label
        if (selectedLabel.isNullOrBlank()) {
            for ((entry, currentCache) in videosByEntryId) {
                if (currentCache.any { it.id == videoId }) {
                    selectedLabel = entry
                    break
                }
            }
        }
        // The video's cachedPosition in the chosen entry, or null when no entry or matching video
        // is found.
        val labelPosition = selectedLabel?.let { videosByEntryId[it] }?.firstOrNull { videoItem -> videoItem.id == videoId }?.cachedPosition
        // The skip test uses the original label, not selectedLabel: a named label's entry is left
        // untouched, while with a null label every entry holding the video, the chosen one
        // included, is updated.
        videosByEntryId.forEach { (entry, mutableCache) ->
            if (entry != label) {
                mutableCache.firstOrNull { videoItem -> videoItem.id == videoId }?.let {
                    it.isLiked = likeStatus
                    // A null labelPosition keeps each entry's own cachedPosition; only entries
                    // that held the video emit their key.
                    it.cachedPosition = labelPosition ?: it.cachedPosition
                    entryUpdates.tryEmit(entry)
                }
            }
        }
    }

    /**
     * Schedules a re-fetch of a specific entry before its assets expire.
     */
    private fun scheduleExpiryRefresh(entryKey: String, expiryTime: Date) {
        try {
            val nowMs = Date().time
            val expiryMs = expiryTime.time
            // The refresh fires after 80% of the time left until expiry. Example: expiry 600000 ms
            // from now gives 480000 ms, so the re-fetch runs 120000 ms early. An expiry already in
            // the past gives no positive delay, and no refresh is scheduled for it.
            val delayMs = ((expiryMs - nowMs) * 0.8).toLong()
            // A past expiry also cancels and drops any earlier pending refresh for this entry, so
            // no older timer fires.
            if (delayMs <= 0) {
                expiryRefreshJobs.remove(entryKey)?.cancel()
                return
            }
            // The job reads requestParams only after the delay, so it replays whatever params are
            // stored then, and does nothing if the entry has none.
            val job = BlazeSDK.coroutineContextOnIO().launch {
                delay(delayMs)
                requestParams[entryKey]?.let { videosInfo ->
                    getVideos(
                        dataSource = videosInfo.dataSource,
                        entryKey = entryKey,
                        broadcasterKey = videosInfo.broadcasterId,
                        shouldOrderContentByReadStatus = videosInfo.shouldOrderContentByReadStatus,
                        clientSourceId = videosInfo.clientSourceId,
                        forcedFirstContentId = videosInfo.entryContentId,
                    )
                }
            }
            // put returns the job it replaced, and that job is cancelled, so at most one pending
            // refresh per entry remains after this call.
            expiryRefreshJobs.put(entryKey, job)?.cancel()
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

}
