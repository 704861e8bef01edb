/*
 * Fills a Media3 cache with the start of a DASH stream. prefetch builds a cache-backed data source
 * and reads and parses the manifest through it. It then picks the video representations of the
 * first period and, for each one, writes its init segment and its opening media bytes through
 * SegmentCacheWriter. The same CacheDataSource.Factory is passed to every helper, so all reads
 * share one cache, one upstream HTTP stack and one key factory. Each level catches and logs its
 * own failures: a failed segment or representation only lowers the count, and prefetch catches any
 * Exception from its body.
 */
package com.ixsafen.blazesdk.prefetch

import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSourceInputStream
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.dash.DashSegmentIndex
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.dash.manifest.DashManifestParser
import androidx.media3.exoplayer.dash.manifest.RangedUri

// Downloads init and first media segments of the video representations of a DASH manifest
// via SegmentCacheWriter.
internal class DashPrefetcher(private val applicationContext: Context) {

    /**
     * Prefetch DASH segments for the given content URL into the cache with the given key.
     * Fetches the manifest, collects the video representations of the first period,
     * and downloads their segments via [SegmentCacheWriter].
     */
    @OptIn(UnstableApi::class)
    suspend fun prefetch(url: String, cache: Cache, cacheKey: String) {
        try {
            // Cross-protocol redirects are allowed so that a URL redirecting between http and
            // https still resolves instead of failing.
            val upstreamFactory = DefaultDataSource.Factory(
                applicationContext,
                DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
            )
            // Every read below goes through this factory. Bytes come from the cache when present;
            // otherwise they come from upstream and are written into the cache as they are read.
            // With FLAG_IGNORE_CACHE_ON_ERROR, a cache read error makes the rest of that request
            // bypass the cache instead of failing.
            val cacheFactory = CacheDataSource.Factory()
                .setCache(cache)
                .setUpstreamDataSourceFactory(upstreamFactory)
                .setCacheKeyFactory(StreamCacheKeyFactory())
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

            // A null result means loadManifest already logged the cause. This line adds a URL-only
            // error and ends the prefetch with nothing downloaded.
            val manifest = loadManifest(url, cacheFactory, cacheKey) ?: run {
                Logger.e(message = "Failed to load DASH manifest: $url")
                return
            }

            // The list is empty when the first period has no video adaptation sets, a case the
            // helper has already logged.
            val representations = selectLowestQualityRepresentations(manifest, url)
            if (representations.isEmpty()) {
                Logger.e(message = "No representations found in DASH manifest: $url")
                return
            }

            // The timing covers only the representation downloads, not the manifest load above.
            val startTime = System.currentTimeMillis()

            // Download each selected representation in turn.
            val totalDownloaded = representations.map { rep ->
                downloadRepresentation(rep, url.toUri(), cacheFactory)
            }.sum()

            val duration = System.currentTimeMillis() - startTime

            Logger.d(message = "Parallel download completed: $totalDownloaded segments in ${duration}ms (${representations.size} representations)")
            // Success is reported when at least one init or media segment was written across all
            // representations. A total of zero leaves only the debug summary.
            if (totalDownloaded > 0) {
                Logger.d(message = "Successfully cached: $url with key: $cacheKey")
            }
        } catch (e: Exception) {
            // Any Exception not handled inside a helper ends up here and is only logged. This
            // includes one from getPeriod(0) on a manifest without periods.
            Logger.e(message = "Error prefetching DASH segments: $url", throwable = e)
        }
    }

    @OptIn(UnstableApi::class)
    private fun loadManifest(
        url: String,
        cacheFactory: CacheDataSource.Factory,
        cacheKey: String
    ): DashManifest? {
        return try {
            val manifestUri = url.toUri()
            val dataSource = cacheFactory.createDataSource()
            // The manifest is read through the cache-backed source with cacheKey as the DataSpec
            // key, which the key factory receives. The manifest therefore passes through the cache
            // like the segments do.
            val dataSpec = DataSpec.Builder()
                .setUri(manifestUri)
                .setKey(cacheKey)
                .build()

            // use closes the stream, and with it the data source, even when parsing throws. Any
            // network or parse error becomes a null result below.
            DataSourceInputStream(dataSource, dataSpec).use { inputStream ->
                DashManifestParser().parse(manifestUri, inputStream)
            }
        } catch (e: Exception) {
            Logger.e(message = "Error loading DASH manifest: $url", throwable = e)
            null
        }
    }

    /**
     * Collect the representations of all video (VIDEO) adaptation sets of the first period,
     * sorted with [BitrateCandidateComparator]. Init segment + media segments are then
     * downloaded for each of them.
     */
    @OptIn(UnstableApi::class)
    private fun selectLowestQualityRepresentations(
        manifest: DashManifest,
        contentUrl: String
    ): List<RepresentationInfo> {
        val videoRepresentations = mutableListOf<RepresentationInfo>()
        // Only period 0 is considered, so later periods of a multi-period manifest are never
        // prefetched.
        val period = manifest.getPeriod(0)

        for (adaptationSet in period.adaptationSets) {
            // Audio, text and other non-video adaptation sets are skipped, so their segments are
            // never fetched here.
            if (adaptationSet.type != C.TRACK_TYPE_VIDEO) continue

            for (representation in adaptationSet.representations) {
                videoRepresentations.add(RepresentationInfo(representation))
            }
        }

        if (videoRepresentations.isEmpty()) {
            Logger.e(message = "No video representations found in DASH manifest: $contentUrl")
            return emptyList()
        }

        // Sort the candidates; a limit of Int.MAX_VALUE keeps every one of them.
        val selected =
            videoRepresentations.sortedWith(BitrateCandidateComparator()).take(Int.MAX_VALUE)

        // A representation without a declared bitrate shows Format.NO_VALUE (-1) in this log line.
        val bitratesStr = selected.joinToString(", ") { "${it.representation.format.bitrate}" }
        Logger.d(message = "Prefetching from ${selected.size} lowest quality representation(s) (bitrates: $bitratesStr)")

        return selected
    }

    @OptIn(UnstableApi::class)
    private fun downloadRepresentation(
        repInfo: RepresentationInfo,
        manifestUri: Uri,
        cacheFactory: CacheDataSource.Factory
    ): Int {
        // Each representation is guarded separately, so a failure here counts as 0 and the next
        // representation still runs.
        return try {
            val representation = repInfo.representation
            var segmentsWritten = 0

            // Download init segment
            if (downloadInitSegment(repInfo, manifestUri, cacheFactory)) {
                segmentsWritten++
            }

            // Download media segments via the segment index, if there is one
            val segmentIndex = representation.index
            // A representation with no segment index is treated as one media file; otherwise the
            // index supplies the segment URLs. The total is the init result (0 or 1) plus either 0
            // to DEFAULT_SEGMENTS_TO_CACHE indexed segments or 0 or 1 for the single file. For
            // example, an init segment plus one indexed segment gives 2.
            segmentsWritten += if (null == segmentIndex) {
                // Handle single-segment representations
                downloadSingleSegment(
                    repInfo = repInfo,
                    manifestUri = manifestUri,
                    initUri = representation.initializationUri,
                    cacheFactory = cacheFactory
                )
            } else {
                downloadIndexedSegments(repInfo, manifestUri, segmentIndex, cacheFactory)
            }

            segmentsWritten
        } catch (e: Exception) {
            Logger.e(message = "Error downloading segments from representation: ${e.message}")
            0
        }
    }

    @OptIn(UnstableApi::class)
    private fun downloadIndexedSegments(
        repInfo: RepresentationInfo,
        manifestUri: Uri,
        segmentIndex: DashSegmentIndex,
        cacheFactory: CacheDataSource.Factory
    ): Int {
        var segmentsWritten = 0
        // Segment numbering can start above 0 (the manifest's startNumber), so the loop offsets
        // from firstSegmentNum. With DEFAULT_SEGMENTS_TO_CACHE = 1, only firstSegmentNum itself is
        // fetched.
        val firstSegmentNum = segmentIndex.firstSegmentNum
        // Prefetch only the first DEFAULT_SEGMENTS_TO_CACHE segments
        for (i in 0 until DEFAULT_SEGMENTS_TO_CACHE) {
            val segmentNum = firstSegmentNum + i

            // Each segment has its own try, so one failed segment does not stop the next one; such
            // failures are logged at debug level only.
            try {
                val rangedUri = segmentIndex.getSegmentUrl(segmentNum)
                // The segment path is resolved against the representation's first base URL, then
                // passed with the manifest URI to SegmentCacheWriter.resolveSegmentUri.
                val segmentUrl = rangedUri.resolveUriString(repInfo.baseUrl)
                val fullSegmentUri = SegmentCacheWriter.resolveSegmentUri(segmentUrl, manifestUri)
                // The byte range comes from the RangedUri. A length of C.LENGTH_UNSET is passed as
                // null rather than as -1.
                SegmentCacheWriter.downloadSegment(fullSegmentUri, cacheFactory, position = rangedUri.start, bytesToCache = rangedUri.length.takeIf { it != C.LENGTH_UNSET.toLong() })
                segmentsWritten++

                Logger.d(message = "Downloaded segment $segmentNum for representation: ${repInfo.representation.format.id}")
            } catch (e: Exception) {
                Logger.d(message = "Failed to download segment $segmentNum: ${e.message}")
            }
        }
        return segmentsWritten
    }

    @OptIn(UnstableApi::class)
    private fun downloadSingleSegment(
        repInfo: RepresentationInfo,
        manifestUri: Uri,
        initUri: RangedUri?,
        cacheFactory: CacheDataSource.Factory
    ): Int {
        Logger.d(message = "Single-segment representation detected for ${repInfo.representation.format.id}, downloading media bytes")
        return try {
            val bitRate = repInfo.representation.format.bitrate
            // Format.bitrate is Format.NO_VALUE (-1) when the manifest gives none. Without a
            // positive bitrate there is no byte target, so 0 is counted. As an example, 800_000
            // bits/s gives 800_000 * 3 / 8 = 300_000 bytes.
            if (bitRate <= 0) return 0
            // Byte count for three seconds at the given bitrate
            val targetBytes = (bitRate * 3f / 8f).toLong()
            // Reading starts right after the first initUri.length bytes, so an init length of 1200
            // gives offset 1200. With no initUri, a zero length or C.LENGTH_UNSET (-1), reading
            // starts at byte 0.
            val offset = initUri?.length?.takeIf { it > 0 } ?: 0L
            // The media location is the base URL resolved against the manifest URI; with no base
            // URL, the manifest URI itself is read.
            val mediaUri = if (repInfo.baseUrl.isNotEmpty()) {
                SegmentCacheWriter.resolveSegmentUri(repInfo.baseUrl, manifestUri)
            } else {
                manifestUri
            }
            SegmentCacheWriter.downloadSegment(mediaUri, cacheFactory, position = offset, bytesToCache = targetBytes)
            Logger.d(message = "Downloaded $targetBytes bytes of media for single-segment representation")
            // The partial media read counts as one segment in the caller's total.
            1
        } catch (e: Exception) {
            Logger.e(message = "Failed to download media bytes for single-segment: ${e.message}")
            0
        }
    }

    @OptIn(UnstableApi::class)
    private fun downloadInitSegment(
        repInfo: RepresentationInfo,
        manifestUri: Uri,
        cacheFactory: CacheDataSource.Factory
    ): Boolean {
        // A representation without an initialization range has nothing to fetch; this returns
        // false without logging anything.
        val initUri = repInfo.representation.initializationUri ?: return false

        return try {
            val initUrl = initUri.resolveUriString(repInfo.baseUrl)
            val fullInitUri = SegmentCacheWriter.resolveSegmentUri(initUrl, manifestUri)
            // The range handling matches the indexed segments: start comes from the RangedUri, and
            // an unset length is passed as null.
            SegmentCacheWriter.downloadSegment(fullInitUri, cacheFactory, position = initUri.start, bytesToCache = initUri.length.takeIf { it != C.LENGTH_UNSET.toLong() })
            Logger.d(message = "Downloaded init segment for representation: ${repInfo.representation.format.id}")
            true
        } catch (e: Exception) {
            Logger.e(message = "Failed to download init segment: $initUri")
            false
        }
    }

    private companion object {
        /**
         * This sets how many media segments downloadIndexedSegments fetches per representation,
         * counting from firstSegmentNum.
         */
        private const val DEFAULT_SEGMENTS_TO_CACHE = 1
    }
}
