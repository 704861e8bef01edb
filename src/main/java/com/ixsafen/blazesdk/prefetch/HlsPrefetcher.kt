/*
 * Resolves an HLS URL into media playlists and caches the leading bytes of their segments through
 * a CacheDataSource.Factory. resolveMediaPlaylists loads the URL with loadPlaylist. A multivariant
 * playlist is expanded into the media playlist of each variant, ordered by
 * VariantBitrateComparator; a media playlist is wrapped with a fixed bitrate. prefetchSegments
 * then resolves each segment URL against its media playlist URI and hands a byte range to
 * SegmentCacheWriter.downloadSegment, counting the segments that finish. The instance itself only
 * holds a Context.
 */
package com.ixsafen.blazesdk.prefetch

import android.content.Context
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.datasource.DataSourceInputStream
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist
import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist
import androidx.media3.exoplayer.hls.playlist.HlsPlaylist
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParser

class HlsPrefetcher(
    applicationContext: Context,
) {
    /**
     * PrefetchHlsJob reads this to build the DefaultDataSource.Factory that sits upstream of the
     * cache.
     */
    val context: Context = applicationContext

    companion object {
        fun prefetchSegments(
            prefetcher: HlsPrefetcher,
            segments: List<HlsMediaPlaylist.Segment>,
            mediaPlaylistUri: Uri,
            variantBitrateBps: Int,
            cacheKey: String,
            factory: CacheDataSource.Factory,
        ): Int {
            var successCount = 0

            segments.forEach { segment ->
                try {
                    val segmentUri =
                        SegmentCacheWriter.resolveSegmentUri(
                            segment.url,
                            mediaPlaylistUri,
                        )

                    // Cache only the leading bytes of the segment, sized from the variant bitrate
                    val bytesToCache =
                        bitrateScale?.let { scale ->
                            (variantBitrateBps * scale.toFloat() / 8.0f).toLong()
                        }.let { prefix ->
                            if (segment.byteRangeLength == C.LENGTH_UNSET.toLong()) {
                                // An unset length means the segment runs to the end of the
                                // resource, so only the bitrate prefix bounds the read; for
                                // example 800,000 bps × 3.0 / 8 gives 300,000 bytes.
                                prefix
                            } else {
                                // For a byte-range segment the prefix is capped at the range
                                // length so the read stays inside the segment; a 200,000-byte
                                // range with a 300,000-byte prefix caches 200,000. A null prefix
                                // falls back to the whole range length.
                                prefix?.coerceAtMost(segment.byteRangeLength) ?: segment.byteRangeLength
                            }
                        }

                    // Starts at the segment's byte range offset; a null bytesToCache caches the
                    // whole segment, otherwise only that many leading bytes of the segment.
                    SegmentCacheWriter.downloadSegment(
                        uri = segmentUri,
                        cacheDataSourceFactory = factory,
                        position = segment.byteRangeOffset,
                        bytesToCache = bytesToCache,
                    )
                    // Counted only when downloadSegment returns without throwing.
                    successCount++
                } catch (e: Exception) {
                    // A segment that fails is skipped
                }
            }

            // An empty segment list gives 0.
            return successCount
        }

        /**
         * Reads through a fresh data source from the factory, so the playlist can come from or
         * fill the cache under cacheKey. The parser returns either a multivariant or a media
         * playlist, and `use` closes the stream even if parsing throws. Load and parse errors
         * propagate to the caller.
         */
        fun loadPlaylist(
            factory: CacheDataSource.Factory,
            uri: Uri,
            cacheKey: String?,
        ): HlsPlaylist {
            val dataSource = factory.createDataSource()
            val dataSpec =
                DataSpec
                    .Builder()
                    .setUri(uri)
                    .setKey(cacheKey)
                    .build()

            return DataSourceInputStream(dataSource, dataSpec).use { inputStream ->
                HlsPlaylistParser().parse(uri, inputStream)
            }
        }

        fun resolveMediaPlaylists(
            prefetcher: HlsPrefetcher,
            playlistUrl: String,
            cacheKey: String?,
            factory: CacheDataSource.Factory,
        ): List<ResolvedMediaPlaylist> {
            val uri = Uri.parse(playlistUrl)
            // Errors loading the top-level playlist are not caught here.
            val playlist = loadPlaylist(factory, uri, cacheKey)

            // A bare media playlist carries no variant bitrate, so 2,000,000 bps is assumed, which
            // at scale 3.0 gives a 750,000-byte prefix per segment.
            return when (playlist) {
                // Multivariant playlist - load the media playlist of each variant
                is HlsMultivariantPlaylist -> {
                    val variants = selectLowestVariants(playlistUrl, playlist)
                    if (variants.isEmpty()) {
                        emptyList()
                    } else {
                        // Variant playlists load with no cache key, and a variant whose URL parses
                        // as another multivariant playlist is dropped.
                        variants.mapNotNull { variant ->
                            val mediaPlaylist =
                                loadPlaylist(factory, variant.url, null) as? HlsMediaPlaylist
                            if (mediaPlaylist == null) {
                                null
                            } else {
                                ResolvedMediaPlaylist(
                                    mediaPlaylist = mediaPlaylist,
                                    playlistUri = variant.url,
                                    bitrate = variant.format.bitrate,
                                )
                            }
                        }
                    }
                }

                // Already a media playlist
                is HlsMediaPlaylist -> listOf(ResolvedMediaPlaylist(playlist, uri, 2_000_000))

                // Unknown format
                else -> emptyList()
            }
        }

        /**
         * Returns every variant, since take(Int.MAX_VALUE) keeps all elements, in the order
         * VariantBitrateComparator gives.
         */
        private fun selectLowestVariants(
            playlistUrl: String?,
            playlist: HlsMultivariantPlaylist,
        ): List<HlsMultivariantPlaylist.Variant> {
            if (playlist.variants.isEmpty()) {
                return emptyList()
            }

            // Sort variants by bitrate
            val lowestVariants =
                playlist.variants
                    .sortedWith(VariantBitrateComparator())
                    .take(Int.MAX_VALUE)

            val bitrateText =
                lowestVariants.joinToString(", ") {
                    it.format.bitrate.toString()
                }

            return lowestVariants
        }

        /**
         * Seconds of stream to cache from each segment start: bits per second × 3 is the bit count
         * for three seconds, and dividing by 8 turns it into bytes.
         */
        private val bitrateScale: Double? = 3.0
    }
}
