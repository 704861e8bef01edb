/*
 * Reports whether a video URL is already cached, checking the playback cache first and then the
 * prefetch cache, each for just its first byte (position 0, length 1) with the URL as key. A null
 * cache is skipped.
 */
package com.ixsafen.blazesdk.prefetch

class CacheCheckTask(private val videoUrl: String) {

    suspend fun run(): Boolean {
        return try {
            // First check if it exists in the playback cache
            val playbackCache = PlaylistPrefetcher.playbackCache
            // A hit here returns at once, so the prefetch cache is not checked.
            if (playbackCache != null && playbackCache.isCached(videoUrl, 0, 1)) {
                Logger.v(message = "Video exists in playback cache: $videoUrl", operation = "shouldSkipCaching")
                return true
            }

            // Then check if it exists in the prefetch cache
            val prefetchCache = PlaylistPrefetcher.prefetchCache
            if (prefetchCache != null && prefetchCache.isCached(videoUrl, 0, 1)) {
                Logger.v(message = "Video exists in prefetch cache: $videoUrl", operation = "shouldSkipCaching")
                return true
            }

            false
        } catch (e: Exception) {
            Logger.v(message = "Error checking caches for: $videoUrl", operation = "shouldSkipCaching")
            // A failed check returns true, the same as a cache hit.
            true
        }
    }
}
