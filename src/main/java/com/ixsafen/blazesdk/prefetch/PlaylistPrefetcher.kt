package com.ixsafen.blazesdk.prefetch

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import java.io.File

/** Owns the playback cache and how many items are prefetched ahead of playback. */
@OptIn(UnstableApi::class)
internal object PlaylistPrefetcher {
    private const val CACHE_DIR = "blaze_playback_cache"
    private const val DEFAULT_MAX_PREFETCH = 3

    /** Disk cache of media segments, sized by the caching size given to init. */
    var playbackCache: SimpleCache? = null
        private set

    /** How many items ahead are prefetched; 0 when caching is off. */
    var maxPrefetch: Int = DEFAULT_MAX_PREFETCH
        private set

    /** Sets up the cache at init; [maxPrefetch] null keeps the default, [minPrefetch] is the floor. */
    @Synchronized
    fun prefetch(context: Context, maxPrefetch: Int?, minPrefetch: Int) {
        this.maxPrefetch = if (BlazeSDK.cachingLevel == BlazeCachingLevel.NONE) 0
        else maxOf(maxPrefetch ?: DEFAULT_MAX_PREFETCH, minPrefetch)
        if (playbackCache == null && BlazeSDK.cachingLevel != BlazeCachingLevel.NONE) {
            val bytes = BlazeSDK.cachingSize.coerceAtLeast(1).toLong() * 1024 * 1024
            playbackCache = SimpleCache(
                File(context.cacheDir, CACHE_DIR),
                LeastRecentlyUsedCacheEvictor(bytes),
                StandaloneDatabaseProvider(context)
            )
        }
    }
}
