/*
 * Runs SBBannerView's ad call against a local com.sun.net.httpserver server that answers both the
 * config requests and the ad calls, and records every request URI in hits. Before each test, start
 * maps two config paths to two ad-call bases: one answers with an empty body, the other with a
 * banner ad whose impression URL points back at the same server. load then builds a fresh view and
 * drives the Robolectric main looper until its listener reports one outcome. The system property
 * and the initializer are set before any view is built.
 */
package com.callara.displaysdk.ad.banner

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.callara.displaysdk.exception.AdException
import com.callara.displaysdk.model.AdPlacement
import com.callara.displaysdk.model.SASAdInfo
import com.callara.displaysdk.util.DisplaySdkInitializer
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The banner's ad call against a small ad server: no ad → failure, an ad → loaded with its ratio and pixels. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SBBannerViewTest {
    private lateinit var server: HttpServer
    /**
     * A thread-safe list, because the server's handler threads append to it while the test thread
     * reads it.
     */
    private val hits = CopyOnWriteArrayList<String>()

    private fun HttpServer.answer(path: String, body: String) = createContext(path) { ex ->
        hits.add(ex.requestURI.toString())
        val bytes = body.toByteArray()
        // A length of -1 tells HttpServer that no body follows, so the empty answers for /noad/ac
        // and the pixel carry no content; any other answer sends its exact byte count.
        ex.sendResponseHeaders(200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    @Before
    fun start() {
        // Port 0 lets the OS pick a free port, which is read back on the next line to build the
        // base URL.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val base = "http://127.0.0.1:${server.address.port}"
        // Each config only names an ad-call base: site 1's points at /noad and site 2's at
        // /withad, so the site passed to load decides which ad endpoint answers.
        server.answer("/api/config/3116/1", """{"adCallBaseURL":"$base/noad"}""")
        server.answer("/api/config/3116/2", """{"adCallBaseURL":"$base/withad"}""")
        server.answer("/noad/ac", "")
        server.answer("/withad/ac", """{"ad":{"androidAdapterClassName":"BannerAdapter","formatType":0,
            "html":"<div>ad</div>","portraitWidth":320,"portraitHeight":50,"impUrl":"$base/pixel/imp"}}""")
        server.answer("/pixel/imp", "")
        server.start()
        System.setProperty("livescore.host.ads", base)
        DisplaySdkInitializer.initialize(ApplicationProvider.getApplicationContext<Application>())
    }

    @After
    fun stop() {
        server.stop(0)
        System.clearProperty("livescore.host.ads")
    }

    private fun load(site: Long): Any {
        val outcome = CopyOnWriteArrayList<Any>()
        val view = SBBannerView(ApplicationProvider.getApplicationContext<Application>())
        view.setBannerListener(object : SBBannerView.BannerListener {
            override fun onBannerAdLoaded(bannerView: SBBannerView, adInfo: SASAdInfo) { outcome.add(adInfo) }
            override fun onBannerAdFailedToLoad(bannerView: SBBannerView, exception: Exception) { outcome.add(exception) }
            override fun onBannerAdClicked(bannerView: SBBannerView) {}
        })
        view.loadAd(AdPlacement(site, 2005387L, 133616L))
        val end = System.currentTimeMillis() + 15000
        // Callbacks land on the paused Robolectric main looper, so it is idled on every pass while
        // the short sleep gives the network threads time to run; the loop gives up after 15
        // seconds.
        while (outcome.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5)
        }
        // single() fails the test if no outcome was reported, or more than one.
        return outcome.single()
    }

    @Test
    fun noAdServedFailsTheLoad() {
        val outcome = load(1)
        assertEquals(AdException.ErrorType.NO_AD, (outcome as AdException).type)
        // The trailing & makes the check match siteid=1 exactly, not a longer id such as 12.
        assertTrue(hits.any { it.startsWith("/noad/ac?") && it.contains("siteid=1&") })
    }

    @Test
    fun servedBannerLoadsWithItsRatioAndFiresItsImpression() {
        val outcome = load(2)
        // The served size is 320 by 50, so the expected ratio is 320 / 50 = 6.4.
        assertEquals(6.4, (outcome as SASAdInfo).getAspectRatioValue()!!, 1e-9)
        val end = System.currentTimeMillis() + 5000
        // The impression pixel may be requested after the load callback, so the test waits up to
        // five more seconds for it.
        while (!hits.contains("/pixel/imp") && System.currentTimeMillis() < end) Thread.sleep(10)
        assertTrue(hits.contains("/pixel/imp"))
    }
}
