package com.ixsafen.blazesdk.prefetch

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheWriter
import coil.request.ImageRequest
import com.ixsafen.blazesdk.players.models.Cacheable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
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

    private const val PREFETCH_BYTES = 1024L * 1024L
    private val prefetchScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Loads each image once into the shared image loader's caches; nothing is shown. */
    fun prefetchImages(urls: List<String?>, context: Context) {
        val loader = ImageLoaderProvider.getImageLoader() ?: return
        urls.filterNotNull().distinct().forEach { url ->
            loader.enqueue(ImageRequest.Builder(context).data(url).build())
        }
    }

    /** Writes the start of each stream into the playback cache, so playback can begin from disk. */
    fun prefetchCacheables(cacheables: List<Cacheable>, trigger: PrefetchCallback) {
        val cache = playbackCache ?: return
        cacheables.take(maxPrefetch).forEach { cacheable ->
            prefetchScope.launch {
                runCatching {
                    val dataSource = CacheDataSource.Factory()
                        .setCache(cache)
                        .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory())
                        .createDataSource()
                    val spec = DataSpec.Builder()
                        .setUri(cacheable.url)
                        .setLength(PREFETCH_BYTES)
                        .build()
                    CacheWriter(dataSource, spec, null, null).cache()
                }
            }
        }
    }
}
