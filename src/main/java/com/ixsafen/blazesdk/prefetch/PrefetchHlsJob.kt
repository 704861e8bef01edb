package com.ixsafen.blazesdk.prefetch

import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource

/**
 * Represents prefetch work for an HLS stream.
 *
 * @param prefetcher The prefetcher instance.
 * @param cache The cache instance.
 * @param url The HLS playlist URL.
 * @param cacheKey The cache key used for the playlist.
 */
class PrefetchHlsJob(
    private val prefetcher: HlsPrefetcher,
    private val cache: Cache,
    private val url: String,
    private val cacheKey: String,
) {
    /**
     * Initiates the HLS prefetch process.
     * Resolves playlists and caches the first segment of each media playlist.
     */
    fun prefetch() {
        // Every exception, including playlist load and parse failures, ends prefetching quietly.
        try {
            val context = prefetcher.context

            // Reads go through the cache and fall back to the network. Cross-protocol redirects
            // let http and https hop between each other, and FLAG_IGNORE_CACHE_ON_ERROR reads
            // upstream when the cache fails.
            val dataSourceFactory =
                CacheDataSource
                    .Factory()
                    .setCache(cache)
                    .setUpstreamDataSourceFactory(
                        DefaultDataSource.Factory(
                            context,
                            DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true),
                        ),
                    ).setCacheKeyFactory(StreamCacheKeyFactory())
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

            val mediaPlaylists = HlsPrefetcher.resolveMediaPlaylists(prefetcher, url, cacheKey, dataSourceFactory)

            // Nothing resolved, so there is nothing to cache.
            if (mediaPlaylists.isEmpty()) {
                return
            }

            // Prefetch first segment from each variant
            val totalCached =
                mediaPlaylists.sumOf { resolved ->
                    val segmentsToCache = resolved.mediaPlaylist.segments.take(1)
                    // A playlist without segments adds 0 to the total.
                    if (segmentsToCache.isEmpty()) {
                        return@sumOf 0
                    }

                    // Only the first segment of each variant is cached.
                    HlsPrefetcher.prefetchSegments(
                        prefetcher = prefetcher,
                        segments = segmentsToCache,
                        mediaPlaylistUri = resolved.playlistUri,
                        variantBitrateBps = resolved.bitrate,
                        cacheKey = cacheKey,
                        factory = dataSourceFactory,
                    )
                }
        } catch (e: Exception) {
            // Prefetch failures are not propagated
        }
    }
}
