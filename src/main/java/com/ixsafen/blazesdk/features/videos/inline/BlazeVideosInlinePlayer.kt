/*
 * Embeds a videos player for one data source in a host container. Its overrides of the base
 * container's hooks do three things. loadPlayables fetches the videos through the companion's
 * fetchVideos and turns them into playables. createPlayerView builds a compact, maximized
 * VideosPlayer that opens at the record's last viewed video. releasePlayerView releases that
 * player. The companion lets hosts load a container's videos ahead of time, on an IO dispatcher,
 * under the same content id that an instance uses as its container id.
 */
package com.ixsafen.blazesdk.features.videos.inline

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.ixsafen.blazesdk.ads.models.ui.BlazeVideosAdsConfigType
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.delegates.BlazePlayerInContainerDelegate
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.extentions.dispatchOnIO
import com.ixsafen.blazesdk.features.videos.models.args.VideosPlayerArgs
import com.ixsafen.blazesdk.features.videos.models.ui.FromStatic
import com.ixsafen.blazesdk.features.videos.models.ui.PlayerPresentationMode
import com.ixsafen.blazesdk.features.videos.models.ui.VideoModel
import com.ixsafen.blazesdk.features.videos.models.ui.toUiModels
import com.ixsafen.blazesdk.features.videos.players.ui.VideosPlayer
import com.ixsafen.blazesdk.features.videos.repos.VideosRepositoryImpl
import com.ixsafen.blazesdk.players.inline.BlazeBaseInlinePlayerContainer
import com.ixsafen.blazesdk.players.inline.ViewingRecordEntry
import com.ixsafen.blazesdk.players.models.MediaViewingRecord
import com.ixsafen.blazesdk.players.models.PlaybackStateType
import com.ixsafen.blazesdk.players.models.Playable
import com.ixsafen.blazesdk.players.models.PlayerSessionTracker
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.ApiResult
import com.ixsafen.blazesdk.shared.results.ErrorResult
import com.ixsafen.blazesdk.shared.results.SuccessResult
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerStyle

/**
 * The videos player embedded in a host view: the videos of [dataSource] (kept under [containerId]
 * in the videos repository) in a compact videos player, or the placeholder of where viewing
 * stopped (see [BlazeBaseInlinePlayerContainer]). The repository reports the loads to the delegate
 * through the container's broadcasts.
 */
class BlazeVideosInlinePlayer(
    lifecycleOwner: LifecycleOwner,
    viewModelStoreOwner: ViewModelStoreOwner,
    containerView: ViewGroup,
    containerId: String,
    private val dataSource: BlazeDataSourceType,
    private val playerStyle: BlazeVideosPlayerStyle = BlazeVideosPlayerStyle(),
    playerInContainerDelegate: BlazePlayerInContainerDelegate? = null,
    private val cachePolicyLevel: BlazeCachingLevel = BlazeSDK.cachingLevel,
    private val videosAdsConfigType: BlazeVideosAdsConfigType = BlazeVideosAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG,
) : BlazeBaseInlinePlayerContainer(
    lifecycleOwner, viewModelStoreOwner, containerView, containerId, playerInContainerDelegate,
) {
    internal override val playerType = BlazePlayerType.VIDEOS

    /**
     * The viewing record is kept in VideosRepositoryImpl under the container id. That is the same
     * repository and key that fetchVideos caches the videos under.
     */
    internal override val viewingRecordEntry = ViewingRecordEntry(containerId, VideosRepositoryImpl)

    internal override suspend fun loadPlayables(useLoadedContent: Boolean): ApiResult<List<Playable>> {
        // The container id is the repository key, and broadcasterId is the broadcaster key. When
        // useLoadedContent is true, the cached videos are reused if any are cached.
        val result = fetchVideos(containerId, dataSource, useLoadedContent, broadcasterId)
        // A success is rewrapped with the videos turned into playables by toUiModels. Any other
        // result is passed on as an ErrorResult.
        return if (result is SuccessResult) SuccessResult(result.value.toUiModels()) else result as ErrorResult
    }

    /**
     * The player reads the videos cached under entryId (the container id) and starts at
     * record.lastViewedItemId, which is where viewing stopped. One style serves both the maximized
     * and the minimized state. storeOwner must be a FragmentActivity, or the cast for activity
     * throws ClassCastException.
     */
    internal override fun createPlayerView(
        owner: LifecycleOwner,
        storeOwner: ViewModelStoreOwner,
        record: MediaViewingRecord,
        autoPlay: Boolean,
        onDismiss: () -> Unit,
    ): View = VideosPlayer(
        context = containerView.context,
        args = VideosPlayerArgs(
            playerPresentationMode = PlayerPresentationMode.CompactLayout(
                PlayerPresentationMode.DisplayMode.Maximized(FromStatic), playerStyle, playerStyle,
            ),
            entryId = containerId,
            broadcasterId = broadcasterId,
            widgetType = null,
            playerSessionTracker = PlayerSessionTracker.NamedPlaybackState.Source(PlaybackStateType.VIEW),
            videoId = record.lastViewedItemId,
            isSingleVideo = false,
            cachingLevel = cachePolicyLevel,
            isEmbeddedInContainer = true,
            videosAdsConfigType = videosAdsConfigType,
            analyticsLabelExpressionRepresentation = dataSource.stringRepresentation,
            shouldClearRepoAfterSessionEnd = false,
            shouldAutoPlayOnStart = autoPlay,
            clientSourceId = containerId,
            playbackConfiguration = null,
        ),
        savedInstanceState = null,
        lifecycleOwner = owner,
        activity = storeOwner as FragmentActivity,
    )

    /**
     * Only a VideosPlayer is released; any other view is left as it is.
     */
    internal override fun releasePlayerView(view: View) {
        (view as? VideosPlayer)?.release()
    }

    companion object {
        /**
         * Loads the videos of [dataSourceType] for [contentId] ahead of showing them (and
         * prefetches their media); failures are reported, not returned.
         */
        @JvmStatic
        @JvmOverloads
        fun preloadContent(
            contentId: String,
            dataSourceType: BlazeDataSourceType,
            cachingLevel: BlazeCachingLevel = BlazeSDK.cachingLevel,
            forceRefresh: Boolean = false,
        ) {
            // This returns at once, because the action runs on an IO dispatcher; the caller never
            // receives its result.
            BlazeSDK.dispatchOnIO { PreloadContentAction(contentId, dataSourceType, cachingLevel, forceRefresh)() }
        }

        /** The videos of [query]: the cached ones when [useCache] and some are cached. */
        internal suspend fun fetchVideos(
            query: String,
            dataSourceType: BlazeDataSourceType,
            useCache: Boolean,
            broadcasterKey: String = query,
        ): ApiResult<List<VideoModel>> {
            // ignoreCache is the negation of useCache, and ordering by read status is off, so the
            // server's order is kept. For example, fetchVideos("home", source, useCache = false)
            // sends ignoreCache = true, entryKey "home", broadcasterKey "home" and clientSourceId
            // "home". The result is cast unchecked to a list of VideoModel.
            @Suppress("UNCHECKED_CAST")
            return VideosRepositoryImpl.getVideos(
                dataSource = dataSourceType,
                entryKey = query,
                broadcasterKey = broadcasterKey,
                ignoreCache = !useCache,
                shouldOrderContentByReadStatus = false,
                clientSourceId = query,
                forcedFirstContentId = null,
                customAPIParams = null,
            ) as ApiResult<List<VideoModel>>
        }

        /**
         * Unlike preloadContent, this runs PrefetchVideosAction in the caller's coroutine and
         * returns its result. forceRefresh is passed on negated, so a forced preload arrives as
         * false.
         */
        internal suspend fun internalPreloadContent(
            query: String,
            dataSourceType: BlazeDataSourceType,
            cachingLevel: BlazeCachingLevel,
            forceRefresh: Boolean,
            shouldPrefetch: Boolean,
        ): ApiResult<*> = PrefetchVideosAction(query, dataSourceType, !forceRefresh, shouldPrefetch, cachingLevel)()
    }
}
