/*
 * Loads NativeAdView against the local ads server, which serves site 2 a native ad (formatType 3)
 * naming TestNativeAdapter and gives site 1 nothing. TestNativeAdapter builds its assets from the
 * loaded ad's native fields and renders them as a TextView of the title. The listener writes one
 * line per outcome to events, and load waits for that line before returning the view for
 * inspection.
 */
package com.callara.displaysdk.ad.nativead

import ag.obraria.android.livescore.stubs.StubServers
import android.app.Application
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.callara.displaysdk.TestAdapter
import com.callara.displaysdk.adadapter.NativeAdAdapter
import com.callara.displaysdk.exception.AdException
import com.callara.displaysdk.idleMainUntil
import com.callara.displaysdk.model.AdPlacement
import com.callara.displaysdk.model.NativeAdAssets
import com.callara.displaysdk.model.SASAdInfo
import com.callara.displaysdk.model.SASNativeAd
import com.callara.displaysdk.startAdsStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Native adapter the served test ad names: its assets are the ad's native fields, its view shows the title. */
class TestNativeAdapter : TestAdapter(), NativeAdAdapter {
    /**
     * ad is filled in by the load, so this throws if called before a load; every call builds the
     * assets anew from that ad.
     */
    override fun getNativeAdAssets() = SASNativeAd.fromAd(ad!!).toNativeContent()
    /**
     * nativeAdAssets is the getter above, so the title comes from the ad's native JSON, for
     * example "Native title" for site 2.
     */
    override fun getNativeAdView() = TextView(ApplicationProvider.getApplicationContext()).apply { text = nativeAdAssets.title }
}

/** The native ad view against the ads stand-in: no ad fails the load; a served native ad is shown with its assets. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NativeAdViewTest {
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var ads: StubServers
    private val events = mutableListOf<String>()

    @Before
    fun start() {
        ads = startAdsStandIn(tmp, """[{"siteid":2,"ad":{"androidAdapterClassName":"${TestNativeAdapter::class.java.name}","formatType":3,"native":{"title":"Native title"}}}]""")
    }

    @After
    fun stop() = ads.stop()

    private fun load(site: Long): NativeAdView {
        val view = NativeAdView(ApplicationProvider.getApplicationContext<Application>())
        view.nativeAdListener = object : NativeAdView.NativeAdListener {
            override fun onNativeAdLoaded(adInfo: SASAdInfo, nativeAdAssets: NativeAdAssets) { events += "loaded ${nativeAdAssets.title}" }
            override fun onNativeAdFailed(adException: AdException) { events += "failed ${adException.type}" }
            override fun onNativeAdClicked() {}
            override fun onNativeAdClosed() {}
        }
        view.loadAd(AdPlacement(site, 2005387L, 133616L))
        // Returns once either callback has fired; the tests then assert that exactly one event was
        // recorded.
        idleMainUntil { events.isNotEmpty() }
        return view
    }

    @Test
    fun noAdFailsTheLoad() {
        load(1)
        assertEquals(listOf("failed NO_AD"), events)
    }

    @Test
    fun servedNativeAdIsShownWithItsAssets() {
        val view = load(2)
        assertEquals(listOf("loaded Native title"), events)
        // The adapter's view sits inside a container: it is the first child of the native view's
        // first child.
        val shown = (view.getChildAt(0) as ViewGroup).getChildAt(0) as TextView
        assertEquals("Native title", shown.text.toString())
    }
}
