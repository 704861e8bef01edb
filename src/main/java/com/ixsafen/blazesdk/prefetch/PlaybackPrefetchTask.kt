/*
 * Caches the opening of one playable item. run first asks PlaybackModificationLambda for a
 * replacement URL and then branches on cacheable.mediaType. The MP4 branch caches the first bytes
 * directly through SegmentCacheWriter. The HLS and DASH branches hand the URL to the prefetchers
 * held on PlaylistPrefetcher and run them on Dispatchers.IO. A missing prefetcher, context or
 * bitrate makes run return without fetching anything.
 */
package com.ixsafen.blazesdk.prefetch

import androidx.core.net.toUri
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import com.ixsafen.blazesdk.delegates.models.BlazePlaybackModificationRequest
import com.ixsafen.blazesdk.players.contracts.DominantVideoType
import com.ixsafen.blazesdk.players.models.Cacheable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

internal class PlaybackPrefetchTask(
    private val contentUrl: String,
    private val cacheable: Cacheable,
    private val cacheKey: String,
    private val cache: Cache
) {
    suspend fun run() {
        val modificationRequest = BlazePlaybackModificationRequest(contentUrl)
        // If the lambda takes longer than 10 seconds, withTimeoutOrNull cancels it and yields
        // null. That result, or a null modifiedURL, falls back to the unmodified contentUrl.
        val modifiedUrl = withTimeoutOrNull(10_000L) {
            PlaybackModificationLambda(modificationRequest).invoke()
        }?.modifiedURL ?: contentUrl
        when (cacheable.mediaType) {
            DominantVideoType.MP4 -> {
                val appContext = PlaylistPrefetcher.videoPrefetcher?.context ?: return
                // bitRate is scaled by 1_000 and truncated by toInt() before the bits-to-bytes
                // step. For example, 1500 becomes 1_500_000, and 1_500_000 * 3 / 8 = 562_500
                // bytes.
                val bitRate = cacheable.bitRate ?: return
                // Byte count for three seconds at the given bitrate
                val targetBytes =
                    ((bitRate * 1_000f).toInt() * 3f / 8f).toLong()
                val upstreamFactory = DefaultDataSource.Factory(
                    appContext,
                    DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
                )
                val cacheFactory = CacheDataSource.Factory()
                    .setCache(cache)
                    .setUpstreamDataSourceFactory(upstreamFactory)
                    .setCacheKeyFactory(StreamCacheKeyFactory())
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                // Only the bytes from 0 up to targetBytes are written, under the explicit
                // cacheKey. Unlike the HLS and DASH branches, this call is not moved to
                // Dispatchers.IO, so it runs on the caller's dispatcher.
                SegmentCacheWriter.downloadSegment(
                    uri = modifiedUrl.toUri(),
                    cacheDataSourceFactory = cacheFactory,
                    position = 0L,
                    bytesToCache = targetBytes,
                    cacheKey = cacheKey
                )
            }
            DominantVideoType.HLS -> {
                val hlsPrefetcher = PlaylistPrefetcher.hlsPrefetcher ?: return
                // run suspends on Dispatchers.IO until the HLS job finishes.
                withContext(Dispatchers.IO) {
                    PrefetchHlsJob(
                        prefetcher = hlsPrefetcher,
                        cache = cache,
                        url = modifiedUrl,
                        cacheKey = cacheKey
                    ).prefetch()
                }
            }
            DominantVideoType.DASH -> {
                val dashPrefetcher = PlaylistPrefetcher.dashPrefetcher ?: return
                // The DASH task likewise runs on Dispatchers.IO. Its own catch blocks log failures
                // rather than passing them up to run.
                withContext(Dispatchers.IO) {
                    DashPrefetchTask(
                        dashPrefetcher = dashPrefetcher,
                        cache = cache,
                        url = modifiedUrl,
                        cacheKey = cacheKey
                    ).run()
                }
            }
            // Orientation kinds name no stream format, so there is nothing to prefetch.
            else -> Unit
        }
    }
}
