/*
 * Checks DisplaySdkInitializer and SASRemoteConfigManagerImpl under Robolectric with a plain
 * Application. A class-wide HttpServer serves the remote config of one site id, and the ads host
 * property points at this server. Each config load runs on Dispatchers.IO in GlobalScope.
 * Meanwhile the test thread pumps the main looper until the Deferred completes.
 */
package com.callara.displaysdk

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.callara.displaysdk.coresdkdisplay.components.openmeasurement.OpenMeasurementManager
import com.callara.displaysdk.coresdkdisplay.util.JsonUtils
import com.callara.displaysdk.remoteconfig.SASRemoteConfigManagerImpl
import com.callara.displaysdk.util.DisplaySdkInitializer
import com.callara.displaysdk.util.SdkConstants
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** SDK initialisation as the app starts it, and the remote configuration of a site. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkInitTest {
    companion object {
    /**
     * Started once before all tests and stopped after them, together with the property.
     */
    private lateinit var server: HttpServer

    @BeforeClass @JvmStatic
    fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Only this path is served; HttpServer answers 404 for any other, which the unknown-site
        // test relies on.
        server.createContext("/api/config/3116/672000") { ex ->
            val body = """{"adCallBaseURL":"http://127.0.0.1:1/ads","networkId":7,"latestSDKVersionId":3116,
                "adCallAdditionalParameters":{"get":{"a":"1"},"post":{"iabFrameworks":[3,5]}}}""".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
        }
        server.start()
        System.setProperty("livescore.host.ads", "http://127.0.0.1:${server.address.port}")
    }

    @AfterClass @JvmStatic
    fun stop() {
        server.stop(0)
        System.clearProperty("livescore.host.ads")
    }
    }

    /**
     * Keeps the main looper running while the coroutine works, and loops without a time limit
     * until it completes.
     */
    private fun <T> Deferred<T>.awaitPumping(): Deferred<T> {
        while (!isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        return this
    }

    @Test
    fun initializeEnablesAdsAndStartsCoreServices() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        DisplaySdkInitializer.initialize(app)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(DisplaySdkInitializer.isAdsEnabled)
        // Initialization stores the application as JsonUtils' context.
        assertEquals(app, JsonUtils.context)
        assertTrue(OpenMeasurementManager.getInstance().isStarted)
    }

    @Test
    fun remoteConfigOfTheSiteIsFetched() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val config = GlobalScope.async(Dispatchers.IO) { SASRemoteConfigManagerImpl(app).awaitConfig(672000) }
            .awaitPumping().getCompleted()
        assertEquals("http://127.0.0.1:1/ads", config.adCallSettings.baseUrl)
        assertEquals(mapOf("a" to "1"), config.adCallSettings.extraParameters?.queryParameters)
        assertEquals(7, config.adCallSettings.networkId)
    }

    @Test
    fun unknownSiteFallsBackToTheDefaultConfig() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val config = GlobalScope.async(Dispatchers.IO) { SASRemoteConfigManagerImpl(app).awaitConfig(1) }
            .awaitPumping().getCompleted()
        // Site 1 gets a 404, so the default ad call settings are used, and their base URL is still
        // a local address.
        assertEquals(SdkConstants.RemoteConfigDefaults.INSTANCE.defaultConfig.adCallSettings, config.adCallSettings)
        assertTrue(config.adCallSettings.baseUrl.startsWith("http://127.0.0.1:"))
    }
}
