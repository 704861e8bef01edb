/*
 * Checks two player use cases. CreatePlayerPageUseCaseImpl turns a config URL, video id, title and
 * free flag into a page whose content is a DefaultPlayerContent. GetPlayerAccessTokenUseCaseImpl
 * posts to a local HttpServer's /checkaccess and returns the data field of its reply. The token
 * tests point the OTT host property at that server and record the authorization header and request
 * body. They then vary whether refresh or get-token succeeds, to show which id token is sent.
 */
package ag.srdxp.domain.player

import ag.srdxp.core.auth.AuthResult
import ag.srdxp.core.ott.OTTApi
import ag.srdxp.core.ott.OTTApiBuilder
import ag.srdxp.domain.auth.GetTokenUseCase
import ag.srdxp.domain.auth.RefreshTokenUseCase
import ag.srdxp.domain.content.player.DefaultPlayerContent
import com.sun.net.httpserver.HttpServer
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.InetSocketAddress

/** A player page is made of one video element, and its OTT access token is asked for with the user's id token. */
class PlayerPageTest {
    @Test
    fun playerPageAndAccessToken() {
        // Invoked with video id 5, title "Final" and not free; blockingFirst waits for the first
        // page the stream emits.
        val page = CreatePlayerPageUseCaseImpl().invoke("https://ott.invalid/api/v2/content/5/player-setting", 5, "Final", false)
            .blockingFirst()
        val video = page.content as DefaultPlayerContent
        assertEquals("Final", page.title)
        assertEquals(5, video.videoId)
        // Mirrors the false passed as the last argument above.
        assertEquals(false, video.isFree)
        assertEquals(null, video.action) // the root video plays in place, it opens no player

        // Filled in by the handler on the server's thread and read after blockingGet has returned.
        var header = ""
        var body = ""
        // Port 0 lets the system pick a free port, read back through server.address.port.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/checkaccess") { ex ->
            header = ex.requestHeaders.getFirst("authorization")
            body = ex.requestBody.readBytes().decodeToString()
            val answer = """{"data":"player-token"}""".toByteArray()
            // The length passed is the byte count, and the headers must go out before the body is
            // written.
            ex.sendResponseHeaders(200, answer.size.toLong())
            ex.responseBody.use { it.write(answer) }
        }
        server.start()
        // The assertions on header and body pass only if OTT calls land on this server, not on the
        // builder's base URL.
        System.setProperty("livescore.host.ott", "http://127.0.0.1:${server.address.port}/")
        try {
            val ott = OTTApiBuilder("https://ott.invalid/").build(OTTApi::class.java)
            // Refresh succeeds and get-token fails, so the "id-token" sent can only come from
            // refresh.
            val refresh = RefreshTokenUseCase { Single.just(AuthResult("video", "access", "id-token")) }
            val get = GetTokenUseCase { Single.error(IllegalStateException("not signed in")) }
            val token = GetPlayerAccessTokenUseCaseImpl(ott, refresh, get).invoke(null, 5, false).blockingGet()
            assertEquals("player-token", token)
            assertEquals("Bearer id-token", header)
            // The body is the failure message, so a mismatch shows what was actually posted.
            assertTrue(body, "\"contentId\":5" in body && "\"type\":\"video\"" in body)
        } finally {
            server.stop(0)
            System.clearProperty("livescore.host.ott")
        }
    }

    @Test
    fun aFailedRefreshFallsBackToANewToken() {
        var header = ""
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/checkaccess") { ex ->
            header = ex.requestHeaders.getFirst("authorization")
            val answer = """{"data":"player-token"}""".toByteArray()
            ex.sendResponseHeaders(200, answer.size.toLong())
            ex.responseBody.use { it.write(answer) }
        }
        server.start()
        System.setProperty("livescore.host.ott", "http://127.0.0.1:${server.address.port}/")
        try {
            val ott = OTTApiBuilder("https://ott.invalid/").build(OTTApi::class.java)
            // Refresh fails here, so the header proves the use case fell back to get-token's id
            // token.
            val refresh = RefreshTokenUseCase { Single.error(IllegalStateException("refresh token expired")) }
            val get = GetTokenUseCase { Single.just(AuthResult("video", "access", "new-id-token")) }
            val token = GetPlayerAccessTokenUseCaseImpl(ott, refresh, get).invoke(null, 5, false).blockingGet()
            assertEquals("player-token", token)
            assertEquals("Bearer new-id-token", header)
        } finally {
            server.stop(0)
            System.clearProperty("livescore.host.ott")
        }
    }
}
