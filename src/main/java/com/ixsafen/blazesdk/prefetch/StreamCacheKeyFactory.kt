package com.ixsafen.blazesdk.prefetch

import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheKeyFactory

/**
 * Keys HLS and DASH stream playlists by their URL, or by a unique per-request key when caching is off.
 * Non-stream URIs (keys, segments) keep default key resolution.
 */
class StreamCacheKeyFactory : CacheKeyFactory {
    override fun buildCacheKey(dataSpec: DataSpec): String {
        val uri = dataSpec.uri
        val uriString = uri.toString()
        val defaultKey = dataSpec.key ?: uriString
        // Matches only the end of the URI, ignoring case, so a query string or fragment after the
        // extension keeps the default key.
        val isStreamUrl = hlsExtensions.any { uriString.endsWith(it, ignoreCase = true) } ||
            dashExtensions.any { uriString.endsWith(it, ignoreCase = true) }
        if (!isStreamUrl) return defaultKey
        return when (cacheMode) {
            is PrefetchConfig -> uriString
            // The timestamp gives each request its own key, so stream playlists are not read back
            // from earlier cache entries.
            is PrefetchLogger -> "no-cache-$uriString#${System.currentTimeMillis()}"
            else -> defaultKey
        }
    }

    private companion object {
        private val cacheMode: Any = PrefetchConfig.INSTANCE

        private val hlsExtensions = listOf(".m3u8", ".m3u")
        private val dashExtensions = listOf(".mpd")

    }
}
