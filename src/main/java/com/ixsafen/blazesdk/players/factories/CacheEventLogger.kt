/*
 * Listens to a media3 cache data source and builds a tagged message for each cache hit and each
 * ignored cache, naming the cache and key it was made for; every message goes through
 * logCacheEvent.
 */
package com.ixsafen.blazesdk.players.factories

import androidx.media3.datasource.cache.CacheDataSource

internal class CacheEventLogger(
    private val cacheName: String,
    private val cacheKey: String,
) : CacheDataSource.EventListener {
    override fun onCacheIgnored(reason: Int) {
        val reasonName =
            when (reason) {
                // Maps the library's ignored-reason codes to names; any other code keeps its
                // number, e.g. 5 gives UNKNOWN(5).
                0 -> "ERROR"
                1 -> "UNSET_LENGTH"
                else -> "UNKNOWN($reason)"
            }
        logCacheEvent(
            "ExoPlayer CacheMiss",
            "[$cacheName] Cache MISS: For cache key: $cacheKey, Cache ignored due to $reasonName",
        )
    }

    override fun onCachedBytesRead(
        cacheSizeBytes: Long,
        cachedBytesRead: Long,
    ) {
        logCacheEvent(
            "ExoPlayer CacheHit",
            "[$cacheName] Cache HIT: For cache key: $cacheKey, $cachedBytesRead bytes read from cache (total cache: $cacheSizeBytes bytes)",
        )
    }

    private fun logCacheEvent(
        operation: String,
        message: String,
    ) {
        // No output is produced for cache events.
    }
}
