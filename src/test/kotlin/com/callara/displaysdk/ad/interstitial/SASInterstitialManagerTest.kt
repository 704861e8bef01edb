/*
 * Runs SASInterstitialManager on a Robolectric activity against the local ads server from
 * startAdsStandIn. That server serves one interstitial ad for site 2 and nothing for other sites.
 * The served ad names TestInterstitialAdapter by its class name, so the SDK drives that adapter.
 * Each manager listener callback appends to events, and the tests wait on the size of that list
 * and compare its order.
 */
package com.callara.displaysdk.ad.interstitial

import ag.obraria.android.livescore.stubs.StubServers
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import com.callara.displaysdk.TestAdapter
import com.callara.displaysdk.adadapter.InterstitialAdapter
import com.callara.displaysdk.exception.AdException
import com.callara.displaysdk.idleMainUntil
import com.callara.displaysdk.model.AdPlacement
import com.callara.displaysdk.model.AdState
import com.callara.displaysdk.model.SASAdInfo
import com.callara.displaysdk.startAdsStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Interstitial adapter the served test ad names: ready once loaded, showing once shown. */
class TestInterstitialAdapter : TestAdapter(), InterstitialAdapter {
    /**
     * Starts false and only show() sets it, which moves getAdStatus from READY to SHOWING.
     */
    private var shown = false
    private var listener: InterstitialAdapter.InterstitialAdapterListener? = null
    override fun getAdStatus() = if (shown) AdState.SHOWING else AdState.READY
    /**
     * The flag is set before the listener is told, so a listener that reads the status already
     * sees SHOWING.
     */
    override fun show() { shown = true; listener?.onInterstitialAdShown() }
    override fun getInterstitialAdapterListener() = listener
    override fun setInterstitialAdapterListener(l: InterstitialAdapter.InterstitialAdapterListener?) { listener = l }
    override fun expandAdView(isExpanded: Boolean) {}
    override fun closeAdView(isClose: Boolean) {}
    override fun onAdClicked() {}
    override fun unloadAd(customerFeedbackFormView: View?) {}
}

/** The interstitial manager against the ads stand-in: no ad fails the load and the show; a served ad loads and shows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SASInterstitialManagerTest {
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var ads: StubServers
    private val events = mutableListOf<String>()

    @Before
    fun start() {
        // Only site 2 has an entry, so site 1 gets no ad.
        ads = startAdsStandIn(tmp, """[{"siteid":2,"ad":{"androidAdapterClassName":"${TestInterstitialAdapter::class.java.name}","formatType":1,"html":"<div>ad</div>"}}]""")
    }

    @After
    fun stop() = ads.stop()

    private fun manager(site: Long) = SASInterstitialManager(
        Robolectric.buildActivity(Activity::class.java).setup().get(), AdPlacement(site, 2005387L, 133616L)
    ).apply {
        interstitialManagerListener = object : SASInterstitialManager.InterstitialManagerListener {
            override fun onAdShown() { events += "shown" }
            override fun onAdFailedToShow(e: AdException) { events += "failedToShow ${e.type}" }
            override fun onAdClicked() {}
            override fun onAdClosed() {}
            override fun onAdLoaded(adInfo: SASAdInfo) { events += "loaded" }
            override fun onAdFailedToLoad(e: AdException) { events += "failedToLoad ${e.type}" }
        }
    }

    @Test
    fun noAdFailsTheLoadAndTheShow() {
        val manager = manager(1)
        manager.loadAd()
        // Waits until the load has reported before show() is called.
        idleMainUntil { events.size == 1 }
        manager.show()
        idleMainUntil { events.size == 2 }
        assertEquals(listOf("failedToLoad NO_AD", "failedToShow FAILED_TO_SHOW"), events)
        // After a failed load the manager stays NOT_AVAILABLE, and a show attempt is reported
        // through the listener as FAILED_TO_SHOW.
        assertEquals(AdState.NOT_AVAILABLE, manager.adStatus)
    }

    @Test
    fun servedInterstitialLoadsAndShows() {
        val manager = manager(2)
        manager.loadAd()
        idleMainUntil { events.size == 1 }
        assertEquals(AdState.READY, manager.adStatus)
        manager.show()
        idleMainUntil { events.size == 2 }
        assertEquals(listOf("loaded", "shown"), events)
        assertEquals(AdState.SHOWING, manager.adStatus)
    }

    @Test
    fun destroyDuringALoadStopsItAndTheManagerLoadsAgain() {
        val manager = manager(2)
        manager.loadAd()
        // One idle lets the first load start before destroy() interrupts it.
        shadowOf(Looper.getMainLooper()).idle()
        manager.destroy()
        manager.loadAd()
        idleMainUntil { events.size == 1 }
        // A single loaded event shows that the destroyed load reported neither success nor
        // failure, and that the second load completed.
        assertEquals(listOf("loaded"), events)
        assertEquals(AdState.READY, manager.adStatus)
    }
}
