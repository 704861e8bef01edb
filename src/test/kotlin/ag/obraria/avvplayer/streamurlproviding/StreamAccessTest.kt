/*
 * Runs StreamAccessUrlProvider against a local HttpServer whose access answers hold a list, a
 * single string, or an empty list, and which also serves the token document the access entry
 * points to. For a non-empty entry the provider fetches that token and plays its url attribute
 * with the auth attribute appended as the hdnea query parameter. For an empty list it falls back
 * to the plain stream field. The last test checks that StreamUrlResolver appends the DVR window to
 * a live URL without re-encoding its percent escapes.
 */
package ag.obraria.avvplayer.streamurlproviding

import ag.obraria.avvplayer.config.AvvConfig
import ag.obraria.avvplayer.player.controls.DvrConfig
import ag.obraria.avvplayer.player.mediasession.StreamType
import ag.obraria.avvplayer.streamurlproviding.impl.streamaccess.StreamAccessUrlProvider
import android.app.Application
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetSocketAddress

/**
 * Stream URL resolution through the stream access service and its Akamai token: the token's URL
 * is played with the token as hdnea parameter.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StreamAccessTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // The access entries point back at this same server through address.port, which the
        // handler reads only when a request arrives, after start.
        createContext("/access") {
            it.reply("""{"status":"success","data":{"stream-access":["http://127.0.0.1:${address.port}/akamai"]}}""")
        }
        createContext("/access-string") {
            it.reply("""{"status":"success","data":{"stream-access":"http://127.0.0.1:${address.port}/akamai"}}""")
        }
        createContext("/access-empty") {
            it.reply("""{"status":"success","data":{"stream-access":[],"stream":"https://cdn.invalid/vod.mpd"}}""")
        }
        createContext("/akamai") {
            // The auth attribute becomes the hdnea value and the url attribute becomes the base
            // URL; status and statustext stay the same in every test.
            it.reply("""<token auth="exp=1~hmac=ab" url="https://cdn.invalid/live.m3u8" status="0" statustext="ok" comment=""/>""")
        }
        start()
    }

    /**
     * Sends the body as a 200 with its exact byte length, then closes the response stream, which
     * completes the exchange.
     */
    private fun com.sun.net.httpserver.HttpExchange.reply(body: String) {
        val bytes = body.toByteArray()
        sendResponseHeaders(200, bytes.size.toLong())
        responseBody.use { it.write(bytes) }
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun akamaiTokenIsAppendedToTheStreamUrl() {
        // The provider reads the access URL from the streamAccessUrl key of the data map.
        val data = hashMapOf<String, Any>("streamAccessUrl" to "http://127.0.0.1:${server.address.port}/access")
        val urls = StreamAccessUrlProvider().streamUrl(data).blockingGet()
        assertEquals(
            "https://cdn.invalid/live.m3u8?hdnea=exp=1~hmac=ab",
            urls.getStreamUrl(StreamUrls.StreamType.Main)
        )
    }

    /**
     * A bare string in stream-access must lead to the same token fetch and the same played URL as
     * a one-element list.
     */
    @Test
    fun singleStreamAccessStringIsUsedLikeAList() {
        val data = hashMapOf<String, Any>("streamAccessUrl" to "http://127.0.0.1:${server.address.port}/access-string")
        val urls = StreamAccessUrlProvider().streamUrl(data).blockingGet()
        assertEquals(
            "https://cdn.invalid/live.m3u8?hdnea=exp=1~hmac=ab",
            urls.getStreamUrl(StreamUrls.StreamType.Main)
        )
    }

    @Test
    fun emptyStreamAccessListFallsBackToTheStream() {
        val data = hashMapOf<String, Any>("streamAccessUrl" to "http://127.0.0.1:${server.address.port}/access-empty")
        val urls = StreamAccessUrlProvider().streamUrl(data).blockingGet()
        // The fallback URL is played as it stands, with no token query added.
        assertEquals("https://cdn.invalid/vod.mpd", urls.getStreamUrl(StreamUrls.StreamType.Main))
    }

    @Test
    fun liveUrlKeepsItsPercentEscapesWhenTheDvrWindowIsAppended() {
        // A live config with a 30 second DVR window is what makes the resolver append dw.
        val config = AvvConfig.Builder(1, StreamType.LIVE)
            .withDvr(DvrConfig.DvrBuilder().setDvrSeconds(30).build()).build()
        val url = "https://cdn.invalid/a%2Fb/live.m3u8?hdnea=exp%3D1~hmac%3Da%2Bb%26c"
        // The expected result is the original URL unchanged plus &dw=30, joined with & because the
        // URL already has a query. Escapes such as %2F and %3D must stay exactly as written.
        assertEquals("$url&dw=30", StreamUrlResolver(url).resolve(config))
    }
}
