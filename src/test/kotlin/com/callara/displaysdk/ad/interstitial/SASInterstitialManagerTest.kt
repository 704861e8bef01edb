package com.callara.displaysdk.ad.interstitial

import ag.obraria.android.livescore.stubs.StubServers
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.callara.displaysdk.adadapter.InterstitialAdapter
import com.callara.displaysdk.adlifecycle.AdLifecycleController
import com.callara.displaysdk.coresdkdisplay.components.customerfeedback.CustomerFeedbackPanel
import com.callara.displaysdk.coresdkdisplay.components.openmeasurement.OpenMeasurementManager
import com.callara.displaysdk.exception.AdException
import com.callara.displaysdk.model.AdModel
import com.callara.displaysdk.model.AdPlacement
import com.callara.displaysdk.model.AdState
import com.callara.displaysdk.model.SASAdAdapterCustomizationFactories
import com.callara.displaysdk.model.SASAdInfo
import com.callara.displaysdk.model.SdkEnvironment
import com.callara.displaysdk.remotelogger.RemoteLogger
import com.callara.displaysdk.util.DisplaySdkInitializer
import java.io.File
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
class TestInterstitialAdapter : InterstitialAdapter {
    private var ad: AdModel? = null
    private var shown = false
    private var listener: InterstitialAdapter.InterstitialAdapterListener? = null
    override fun getAdInfo() = SASAdInfo(ad?.insertionId, null, null, null)
    override suspend fun loadAd(
        context: Context, adModel: AdModel, logger: RemoteLogger, openMeasurementManager: OpenMeasurementManager,
        customerFeedbackPanel: CustomerFeedbackPanel, sdkEnvironment: SdkEnvironment,
        adapterCustomizationFactories: SASAdAdapterCustomizationFactories?
    ) { ad = adModel }
    override fun onAdLifecycleConfigured(adLifecycleController: AdLifecycleController) {}
    override fun onDestroy() {}
    override fun getAdStatus() = if (shown) AdState.SHOWING else AdState.READY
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
        val data = tmp.newFolder("data")
        File(data, "ads").mkdirs()
        File(data, "ads/config.json").writeText("""{"adCallBaseURL":"{{url:ads}}","adCallTimeout":5000,"version":"1","latestSDKVersionId":3116}""")
        File(data, "ads/ads.json").writeText("""[{"siteid":2,"ad":{"androidAdapterClassName":"${TestInterstitialAdapter::class.java.name}","formatType":1,"html":"<div>ad</div>"}}]""")
        ads = StubServers("ads", data = data).start()
        DisplaySdkInitializer.initialize(ApplicationProvider.getApplicationContext<Application>())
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

    private fun awaitEvents(count: Int) {
        val end = System.currentTimeMillis() + 15000
        while (events.size < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5)
        }
    }

    @Test
    fun noAdFailsTheLoadAndTheShow() {
        val manager = manager(1)
        manager.loadAd()
        awaitEvents(1)
        manager.show()
        awaitEvents(2)
        assertEquals(listOf("failedToLoad NO_AD", "failedToShow FAILED_TO_SHOW"), events)
        assertEquals(AdState.NOT_AVAILABLE, manager.adStatus)
    }

    @Test
    fun servedInterstitialLoadsAndShows() {
        val manager = manager(2)
        manager.loadAd()
        awaitEvents(1)
        assertEquals(AdState.READY, manager.adStatus)
        manager.show()
        awaitEvents(2)
        assertEquals(listOf("loaded", "shown"), events)
        assertEquals(AdState.SHOWING, manager.adStatus)
    }
}
