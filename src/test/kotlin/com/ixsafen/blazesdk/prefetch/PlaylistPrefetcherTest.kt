/*
 * Serves fixed HLS and DASH files from an in-process HttpServer on a loopback port and checks what
 * PlaylistPrefetcher and its HLS and DASH prefetchers put in the playback cache. Each test
 * registers the application and calls prefetch before reading playbackCache and the prefetchers.
 * It then starts one prefetch and asks the cache through isCached whether given byte ranges of a
 * media URL are stored. The server records each requested path, so a test can count playlist
 * fetches. JUnit builds a new instance per test, so each test gets its own server, stopped after
 * it.
 */
package com.ixsafen.blazesdk.prefetch

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.ixsafen.blazesdk.players.contracts.DominantVideoType
import com.ixsafen.blazesdk.players.models.Cacheable
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Prefetch of an HLS stream (served here as a media CDN would: a multivariant playlist, one media
 * playlist, two segments): the start of the first segment, sized from the variant's bitrate (8 kbit/s for
 * three seconds: 3,000 bytes), lands in the playback cache the player reads; the second segment is not fetched,
 * and a stream whose playlist is cached already is not fetched again. A segment given as a byte range of a file
 * (HLS EXT-X-BYTERANGE, a DASH initialization range) is cached at that range, not from the file's start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaylistPrefetcherTest {
    /**
     * Paths in arrival order; the server's handler thread writes the list and the test reads it,
     * so both sides lock on it.
     */
    private val requested = mutableListOf<String>()

    /**
     * Port 0 lets the system pick a free port, which each test reads back through
     * server.address.port.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // The /v files are a multivariant playlist with one 8,000-bandwidth variant of two
        // three-second segments. In /r, the init section and two segments are byte ranges of
        // all.mp4, the second continuing right after the first. /d is a one-representation DASH
        // manifest with initialization and index ranges inside v.mp4. Each body is a byte ramp.
        val files = mapOf(
            "/v/master.m3u8" to "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=8000\nlow/index.m3u8\n".toByteArray(),
            "/v/low/index.m3u8" to ("#EXTM3U\n#EXT-X-TARGETDURATION:3\n#EXT-X-MEDIA-SEQUENCE:0\n" +
                "#EXTINF:3.0,\nseg0.ts\n#EXTINF:3.0,\nseg1.ts\n#EXT-X-ENDLIST\n").toByteArray(),
            "/v/low/seg0.ts" to ByteArray(5_000) { it.toByte() },
            "/v/low/seg1.ts" to ByteArray(5_000) { it.toByte() },
            "/r/index.m3u8" to ("#EXTM3U\n#EXT-X-VERSION:6\n#EXT-X-TARGETDURATION:3\n#EXT-X-MAP:URI=\"all.mp4\",BYTERANGE=\"4000@0\"\n" +
                "#EXTINF:3.0,\n#EXT-X-BYTERANGE:2000@4000\nall.mp4\n#EXTINF:3.0,\n#EXT-X-BYTERANGE:2000\nall.mp4\n#EXT-X-ENDLIST\n").toByteArray(),
            "/r/all.mp4" to ByteArray(8_000) { it.toByte() },
            "/d/manifest.mpd" to ("<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\" mediaPresentationDuration=\"PT6S\">" +
                "<Period><AdaptationSet contentType=\"video\" mimeType=\"video/mp4\"><Representation id=\"v\" bandwidth=\"8000\" codecs=\"avc1.42c01e\">" +
                "<BaseURL>v.mp4</BaseURL><SegmentBase indexRange=\"700-799\"><Initialization range=\"0-699\"/></SegmentBase>" +
                "</Representation></AdaptationSet></Period></MPD>").toByteArray(),
            "/d/v.mp4" to ByteArray(50_000) { it.toByte() },
        )
        // Known paths get 200 with the exact length; unknown paths get 404 with length -1, which
        // sendResponseHeaders takes as no body.
        createContext("/") { exchange ->
            val body = files[exchange.requestURI.path]
            synchronized(requested) { requested += exchange.requestURI.path }
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        start()
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun firstSegmentOfAStreamLandsInThePlaybackCache() {
        val app: Application = ApplicationProvider.getApplicationContext()
        BlazeSDK.setApplication(app)
        // Must run before playbackCache is read, which the next lines expect to be non-null.
        PlaylistPrefetcher.prefetch(app, null, 1)
        val base = "http://127.0.0.1:${server.address.port}/v"
        val cache = PlaylistPrefetcher.playbackCache!!

        PlaylistPrefetcher.prefetchCacheables(
            listOf(Cacheable(url = "$base/master.m3u8", mediaType = DominantVideoType.HLS)),
            object : PrefetchCallback {},
        )

        val deadline = System.currentTimeMillis() + 10_000
        // Waits for bytes 0 to 2,999 of seg0: 8,000 bit/s times 3 s is 24,000 bits, or 3,000
        // bytes.
        while (!cache.isCached("$base/low/seg0.ts", 0, 3_000) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }
        assertTrue(cache.isCached("$base/low/seg0.ts", 0, 3_000))
        // Nothing from byte 3,000 on is cached, so the prefetch stopped at the computed size
        // rather than reading the 5,000-byte file.
        assertFalse(cache.isCached("$base/low/seg0.ts", 3_000, 1))
        // Only the first segment is prefetched.
        assertFalse(cache.isCached("$base/low/seg1.ts", 0, 1))

        // A second cacheVideo on the same master playlist, whose stream the cache already holds.
        runBlocking { PlaylistPrefetcher.cacheVideo(Cacheable("$base/master.m3u8", null, null, DominantVideoType.HLS), cache) }
        // A count of one shows the master playlist was not requested again.
        assertEquals(1, synchronized(requested) { requested.count { it == "/v/master.m3u8" } })
    }

    @Test
    fun byteRangeSegmentCachesItsOwnRange() {
        val app: Application = ApplicationProvider.getApplicationContext()
        BlazeSDK.setApplication(app)
        PlaylistPrefetcher.prefetch(app, null, 1)
        val url = "http://127.0.0.1:${server.address.port}/r/index.m3u8"
        val cache = PlaylistPrefetcher.playbackCache!!

        // The job is run directly and the checks follow without waiting, so prefetch has to finish
        // its fetches before it returns.
        PrefetchHlsJob(PlaylistPrefetcher.hlsPrefetcher!!, cache, url, url).prefetch()

        val media = "http://127.0.0.1:${server.address.port}/r/all.mp4"
        // The first segment's range 2000@4000 covers bytes 4,000 to 5,999, and that span is
        // cached.
        assertTrue(cache.isCached(media, 4_000, 2_000))
        // Nothing from the file's start is cached, including the map section's range at offset 0.
        assertFalse(cache.isCached(media, 0, 1))
        // The second segment, which continues at byte 6,000, is not fetched.
        assertFalse(cache.isCached(media, 6_000, 1))
    }

    @Test
    fun dashInitializationRangeIsCachedWithoutTheWholeFile() {
        val app: Application = ApplicationProvider.getApplicationContext()
        BlazeSDK.setApplication(app)
        PlaylistPrefetcher.prefetch(app, null, 1)
        val url = "http://127.0.0.1:${server.address.port}/d/manifest.mpd"
        val cache = PlaylistPrefetcher.playbackCache!!

        // The DASH prefetch is a suspend call, run to completion on the test thread.
        runBlocking { PlaylistPrefetcher.dashPrefetcher!!.prefetch(url, cache, url) }

        // the 700-byte initialization range, then three seconds at 8 kbit/s (3,000 bytes) of media after it
        val media = "http://127.0.0.1:${server.address.port}/d/v.mp4"
        assertTrue(cache.isCached(media, 0, 3_700))
        // Nothing from byte 3,700 on is cached, so the 50,000-byte file was not fetched whole; the
        // 700-799 index range falls inside the cached span.
        assertFalse(cache.isCached(media, 3_700, 1))
    }
}
