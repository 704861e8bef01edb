/*
 * Lazily builds one shared Coil ImageLoader for the SDK application, with memory and disk caching
 * enabled. Double-checked locking on the volatile field gives concurrent callers the same
 * instance. It returns null while BlazeSDK.application is unset.
 */
package com.ixsafen.blazesdk.prefetch

import android.app.Application
import coil.ImageLoader
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.request.CachePolicy
import coil.util.DebugLogger
import com.ixsafen.blazesdk.shared.BlazeSDK

public object ImageLoaderProvider {
    @Volatile
    private var imageLoader: ImageLoader? = null

    public fun getImageLoader(): ImageLoader? {
        val context = BlazeSDK.application ?: return null
        return imageLoader ?: synchronized(this) {
            imageLoader ?: buildImageLoader(context).also { imageLoader = it }
        }
    }

    private fun buildImageLoader(context: Application): ImageLoader {
        return try {
            ImageLoader
                .Builder(context)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .memoryCache {
                    buildMemoryCache(context)
                }.diskCache {
                    buildDiskCache(context)
                }.allowHardware(false)
                .logger(DebugLogger())
                .build()
        } catch (exception: Exception) {
            // The fallback, with both caches disabled, is stored like the main loader, so later
            // calls never retry the full configuration.
            val fallbackLoader =
                ImageLoader
                    .Builder(context)
                    .memoryCachePolicy(CachePolicy.DISABLED)
                    .diskCachePolicy(CachePolicy.DISABLED)
                    .build()
            fallbackLoader
        }
    }

    private fun buildMemoryCache(context: Application) =
        MemoryCache
            .Builder(context)
            .maxSizePercent(MEMORY_CACHE_SIZE_PERCENT)
            .build()

    private fun buildDiskCache(context: Application) =
        DiskCache
            .Builder()
            .directory(context.cacheDir.resolve("image_cache"))
            .maxSizePercent(DISK_CACHE_SIZE_PERCENT)
            .build()

    /**
     * Coil takes these as fractions: 20% of the app's available memory, and 4% of disk space for
     * the image_cache directory.
     */
    private const val MEMORY_CACHE_SIZE_PERCENT = 0.20
    private const val DISK_CACHE_SIZE_PERCENT = 0.04
}
