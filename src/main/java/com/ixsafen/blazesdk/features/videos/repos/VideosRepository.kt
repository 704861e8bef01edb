package com.ixsafen.blazesdk.features.videos.repos

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.features.videos.models.ui.VideosInfo
import com.ixsafen.blazesdk.players.PlaybackHost
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.ApiResult

/**
 * The VideosRepository is responsible for sending network requests to fetch the videos.
 *
 */
@Suppress("TooManyFunctions")
internal interface VideosRepository : PlaybackHost {
    /**
     * This function is responsible for calling to [VideosApi]
     * in order to fetch the videos from the server.
     */
    suspend fun getVideos(
        dataSource: BlazeDataSourceType,
        entryId: String,
        broadcasterId: String,
        ignoreCache: Boolean = false,
        shouldOrderContentByReadStatus: Boolean,
        clientSourceId: String? = null,
        entryContentId: String? = null,
        params: Map<String, String>? = null,
    ): ApiResult<*>?

    /** Sends the like (or unlike) of a video and keeps it in the cache and the database. */
    suspend fun updateVideoLike(label: String?, videoId: String, likeStatus: Boolean): ApiResult<*>

    /** Keeps where the viewer stopped in a video. */
    suspend fun updateVideoPlaybackPosition(videoId: String, lastViewedMs: Float)

    /** Fetches every known entry again with its stored request parameters. */
    suspend fun refreshVideos()

    /** Drops the cached videos of an entry. */
    fun clearEntry(entryId: String)

    /**
     * Returns true when the request parameters stored for the given [entryId]
     * differ from the given ones.
     */
    fun hasDataSourceChanged(
        entryId: String,
        dataSource: BlazeDataSourceType,
        shouldOrderContentByReadStatus: Boolean,
        broadcasterId: String,
        clientSourceId: String? = null,
        entryContentId: String? = null,
    ): Boolean {
        val lastRequestParams =
            try {
                // A failing lookup is reported and treated as if nothing were stored for the
                // entry.
                VideosRepositoryImpl.requestParams[entryId]
            } catch (throwable: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
                null
            }
        // With nothing stored, this is always true, since the other side is a non-null VideosInfo.
        // Comparison is by VideosInfo equality over these five values. The ignoreCache and params
        // arguments of getVideos take no part.
        return lastRequestParams !=
            VideosInfo(
                dataSource = dataSource,
                shouldOrderContentByReadStatus = shouldOrderContentByReadStatus,
                broadcasterId = broadcasterId,
                clientSourceId = clientSourceId,
                entryContentId = entryContentId,
            )
    }
}
