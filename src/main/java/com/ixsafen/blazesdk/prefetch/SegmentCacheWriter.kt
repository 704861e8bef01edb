package com.ixsafen.blazesdk.prefetch

import android.net.Uri
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheWriter

/**
 * Turns playlist segment URLs into absolute URIs and writes segment bytes into the cache.
 */
object SegmentCacheWriter {
    /**
     * Resolves a segment URI relative to the manifest URI, handling various URL formats.
     *
     * @param segmentUri The segment URL as it appears in the playlist (may be absolute or relative).
     * @param manifestUri The base URI of the manifest/playlist.
     * @return A fully resolved [Uri] for the segment.
     */
    fun resolveSegmentUri(
        segmentUri: String,
        manifestUri: Uri,
    ): Uri {
        // Shadows the parameter so the scheme can be rewritten.
        var segmentUri = segmentUri

        // Handle absolute URLs
        if (segmentUri.startsWith("http", ignoreCase = true)) {
            // Normalize upper-case protocol schemes
            when {
                segmentUri.startsWith("HTTP://", ignoreCase = true) ->
                    segmentUri = segmentUri.replace("HTTP://", "http://", ignoreCase = true)
                segmentUri.startsWith("HTTPS://", ignoreCase = true) ->
                    segmentUri = segmentUri.replace("HTTPS://", "https://", ignoreCase = true)
            }
            return Uri.parse(segmentUri)
        }

        // Handle relative URLs
        return when {
            // Relative to domain root (starts with /)
            segmentUri.startsWith("/") ->
                Uri
                    .Builder()
                    .scheme(manifestUri.scheme)
                    .encodedAuthority(manifestUri.encodedAuthority)
                    .encodedPath(segmentUri)
                    .build()

            // Relative to manifest directory
            else -> {
                // Null path counts as empty. The manifest's query and fragment are dropped, and
                // "../" is not collapsed. E.g. /live/v1/index.m3u8 with "seg0.ts" gives
                // /live/v1/seg0.ts.
                val manifestPath = manifestUri.path.orEmpty()
                val baseDir = manifestPath.substringBeforeLast("/")

                Uri
                    .Builder()
                    .scheme(manifestUri.scheme)
                    .encodedAuthority(manifestUri.encodedAuthority)
                    .encodedPath("$baseDir/$segmentUri")
                    .build()
            }
        }
    }

    /**
     * Cache a HLS segment/media bytes using CacheWriter.
     *
     * @param uri The [Uri] of the HLS segment to cache.
     * @param cacheDataSourceFactory The factory used to create data sources.
     * @param position the position in the stream to start caching from.
     * @param bytesToCache the number of bytes to cache from the position. Defaults to whole stream.
     * @param cacheKey Optional cache key for custom cache identification.
     */
    fun downloadSegment(
        uri: Uri,
        cacheDataSourceFactory: CacheDataSource.Factory,
        position: Long? = null,
        bytesToCache: Long? = null,
        cacheKey: String? = null,
    ) {
        // Only non-null arguments are set; unset position starts at 0, unset length reads to the
        // end, and unset key is left to the factory's key factory.
        val dataSpec =
            DataSpec.Builder().apply {
                setUri(uri)
                position?.let { setPosition(it) }
                bytesToCache?.let { setLength(it) }
                cacheKey?.let { setKey(it) }
            }.build()
        // A null buffer lets CacheWriter allocate its own, and no progress listener is attached.
        val cacheWriter =
            CacheWriter(
                cacheDataSourceFactory.createDataSource(),
                dataSpec,
                null,
                null,
            )

        // Blocks the calling thread until the range is cached and throws on I/O failure, so call
        // it off the main thread.
        cacheWriter.cache()
    }
}
