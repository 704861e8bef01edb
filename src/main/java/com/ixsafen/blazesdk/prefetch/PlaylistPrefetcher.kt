package com.ixsafen.blazesdk.prefetch

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import coil.disk.DiskCache
import android.content.ContextWrapper
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.players.models.Cacheable
import kotlinx.coroutines.CoroutineExceptionHandler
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

    /** Holds the application context the plain-video prefetch builds its data sources from. */
    var videoPrefetcher: PrefetchContextHolder? = null
        private set

    var hlsPrefetcher: HlsPrefetcher? = null
        private set

    var dashPrefetcher: DashPrefetcher? = null
        private set

    /** The cache prefetches write into: the playback cache, so the player starts from what was prefetched. */
    val prefetchCache: SimpleCache?
        get() = playbackCache

    /** The image loader's disk cache; null when images are not cached. */
    val imageCache: DiskCache?
        get() = ImageLoaderProvider.getImageLoader()?.diskCache

    val imageDispatcher: CoroutineDispatcher = Dispatchers.IO

    /** Sets up the cache at init; [maxPrefetch] null keeps the default, [minPrefetch] is the floor. */
    @Synchronized
    fun prefetch(context: Context, maxPrefetch: Int?, minPrefetch: Int) {
        this.maxPrefetch = if (BlazeSDK.cachingLevel == BlazeCachingLevel.NONE) 0
        else maxOf(maxPrefetch ?: DEFAULT_MAX_PREFETCH, minPrefetch)
        val appContext = context.applicationContext ?: context
        videoPrefetcher = videoPrefetcher ?: PrefetchContextHolder(appContext)
        hlsPrefetcher = hlsPrefetcher ?: HlsPrefetcher(appContext)
        dashPrefetcher = dashPrefetcher ?: DashPrefetcher(appContext)
        if (playbackCache == null && BlazeSDK.cachingLevel != BlazeCachingLevel.NONE) {
            val bytes = BlazeSDK.cachingSize.coerceAtLeast(1).toLong() * 1024 * 1024
            playbackCache = SimpleCache(
                File(context.cacheDir, CACHE_DIR),
                LeastRecentlyUsedCacheEvictor(bytes),
                StandaloneDatabaseProvider(context)
            )
        }
    }

    // A failed fetch (no network, server gone) goes to the SDK's catcher, as JobManager's tasks do.
    private val prefetchScope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            BlazeSDK.globalThrowableCatcher(throwable, null)
        }
    )

    /** Loads each image once into the shared image loader's caches; nothing is shown. */
    fun prefetchImages(urls: List<String?>, context: ContextWrapper) {
        prefetchScope.launch {
            ImagePrefetchTask(urls.filterNotNull(), context).run()
        }
    }

    /** Writes the start of each stream into the playback cache, so playback can begin from disk. */
    fun prefetchCacheables(cacheables: List<Cacheable>, trigger: PrefetchCallback) {
        val cache = playbackCache ?: return
        prefetchScope.launch {
            PrefetchAllTask(prefetchScope, ArrayList(cacheables.take(maxPrefetch)), cache).run()
        }
    }

    /** Same as [prefetchCacheables]; the players' prefetch of the next items. */
    @JvmStatic
    fun prefetch(cacheables: List<Cacheable>, trigger: PrefetchCallback) =
        prefetchCacheables(cacheables, trigger)

    /** Caches the start of one stream unless it is cached already; the stream URL is its cache key. */
    suspend fun cacheVideo(model: Cacheable, cache: SimpleCache) {
        if (CacheCheckTask(model.url).run()) return
        PlaybackPrefetchTask(model.url, model, model.url, cache).run()
    }
}
