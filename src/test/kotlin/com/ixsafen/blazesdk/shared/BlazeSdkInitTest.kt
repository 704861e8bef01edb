package com.ixsafen.blazesdk.shared

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.models.InitializedState
import com.ixsafen.blazesdk.shared.models.SdkInitializationState
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.ErrorReason
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress

/** BlazeSDK.init against a local back end that accepts one API key. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlazeSdkInitTest {
    private val goodKey = "test-key-0123456789"
    private lateinit var server: HttpServer

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            // The back end also takes a key with a blank, so only the SDK's own key check refuses it.
            val query = exchange.requestURI.rawQuery.orEmpty().split('&')
            val keyOk = query.contains("ApiKey=$goodKey") || query.contains("ApiKey=test%20key")
            val body = when {
                !keyOk -> ""
                exchange.requestURI.path.endsWith("/AppConfigurations") ->
                    """{"configurations":{"allowActivitySync":false},"loggerConfigurations":{"isEnabled":false}}"""
                exchange.requestURI.path.endsWith("/UserManagement") ->
                    """{"accessToken":"a","refreshToken":"r","userId":"u1"}"""
                else -> ""
            }
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(if (body.isEmpty()) 403 else 200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
            exchange.close()
        }
        server.start()
        System.setProperty("livescore.host.stories", "http://127.0.0.1:${server.address.port}/")
    }

    @After
    fun stopServer() {
        server.stop(0)
    }

    private fun initAndWait(apiKey: String): BlazeResult<Unit> {
        var result: BlazeResult<Unit>? = null
        BlazeSDK.init(apiKey = apiKey, cachingSize = 16, cachingLevel = BlazeCachingLevel.DEFAULT) { result = it }
        val deadline = System.currentTimeMillis() + 15_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return result ?: throw AssertionError("init did not complete")
    }

    @Test
    fun initChecksTheApiKeyThenInitializes() {
        // As the startup initializer does before the host calls init.
        BlazeSDK.setApplication(ApplicationProvider.getApplicationContext())

        // The back end refuses an unknown key, so init ends in an error state.
        val refused = initAndWait("wrong-key-0123456789")
        assertTrue(refused is BlazeResult.Error)
        assertTrue(BlazeSDK.sdkInitializationState is SdkInitializationState.Error)

        // A key with blanks is refused by the key check, whatever the back end says.
        val malformed = initAndWait("test key")
        assertEquals(ErrorReason.INVALID_API_KEY, (malformed as BlazeResult.Error).reason)

        val accepted = initAndWait(goodKey)
        assertEquals(BlazeResult.Success(Unit), accepted)
        assertEquals(InitializedState, BlazeSDK.sdkInitializationState)
        assertEquals(goodKey, BlazeSDK.apiKey)

        // A second init is refused while the SDK is initialized.
        val again = initAndWait(goodKey)
        assertEquals(ErrorReason.SDK_ALREADY_INITIALIZED, (again as BlazeResult.Error).reason)
    }
}
