/*
 * Serves a fixed player config from a local HttpServer and checks that AVVConfigUrl.load parses
 * it. It also checks that each related video in the end screen gets a config link derived from the
 * loaded video's own URL. The server is created for each test instance and stopped after each
 * test.
 */
package ag.obraria.avvplayer.config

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
 * The player config is fetched from its URL and parsed; related videos get their config URL from
 * the video's own one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfigLoadTest {
    /**
     * Port 0 lets the system pick a free port, and base reads that port back once the server has
     * started.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/video/4711/config") { exchange ->
            val body = """{"videoid":4711,"isLivestream":false,"title":"Final",
                "streamUrlProviderInfo":{"providerClass":"Base","data":{"streamUrl":"https://media.invalid/v.m3u8"}},
                "endscreen":{"enabled":true,"related":[{"id":815,"title":"Semi final"}]}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    private val base = "http://127.0.0.1:${server.address.port}"

    @After
    fun stop() = server.stop(0)

    @Test
    fun configIsLoadedAndRelatedVideosGetTheirConfigUrl() {
        // blockingGet waits for the Single, so the assertions run only after the fetch and the
        // parse have finished.
        val config = AVVConfigUrl("$base/video/4711/config").load().blockingGet()
        assertEquals(4711, config.videoId)
        assertEquals("Base", config.streamUrlProviderInfo.providerClass)
        // The related entry carries only id 815, so its link must be the loaded URL with 4711
        // replaced by 815 in the path.
        assertEquals("$base/video/815/config", config.endScreen.relatedVideos.single().configLink)
    }

}
