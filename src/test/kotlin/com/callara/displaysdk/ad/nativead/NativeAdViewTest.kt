package com.callara.displaysdk.ad.nativead

import ag.obraria.android.livescore.stubs.StubServers
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.callara.displaysdk.adadapter.NativeAdAdapter
import com.callara.displaysdk.adlifecycle.AdLifecycleController
import com.callara.displaysdk.coresdkdisplay.components.customerfeedback.CustomerFeedbackPanel
import com.callara.displaysdk.coresdkdisplay.components.openmeasurement.OpenMeasurementManager
import com.callara.displaysdk.exception.AdException
import com.callara.displaysdk.model.AdModel
import com.callara.displaysdk.model.AdPlacement
import com.callara.displaysdk.model.NativeAdAssets
import com.callara.displaysdk.model.SASAdAdapterCustomizationFactories
import com.callara.displaysdk.model.SASAdInfo
import com.callara.displaysdk.model.SASNativeAd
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Native adapter the served test ad names: its assets are the ad's native fields, its view shows the title. */
class TestNativeAdapter : NativeAdAdapter {
    private var ad: AdModel? = null
    private var view: TextView? = null
    override fun getAdInfo() = SASAdInfo(ad?.insertionId, -1.0, null, null)
    override suspend fun loadAd(
        context: Context, adModel: AdModel, logger: RemoteLogger, openMeasurementManager: OpenMeasurementManager,
        customerFeedbackPanel: CustomerFeedbackPanel, sdkEnvironment: SdkEnvironment,
        adapterCustomizationFactories: SASAdAdapterCustomizationFactories?
    ) { ad = adModel; view = TextView(context).apply { text = nativeAdAssets.title } }
    override fun onAdLifecycleConfigured(adLifecycleController: AdLifecycleController) {}
    override fun onDestroy() {}
    override fun getNativeAdView(): View = view!!
    override fun getNativeAdAssets() = SASNativeAd.fromAd(ad!!).toNativeContent()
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
        val data = tmp.newFolder("data")
        File(data, "ads").mkdirs()
        File(data, "ads/config.json").writeText("""{"adCallBaseURL":"{{url:ads}}","adCallTimeout":5000,"version":"1","latestSDKVersionId":3116}""")
        File(data, "ads/ads.json").writeText("""[{"siteid":2,"ad":{"androidAdapterClassName":"${TestNativeAdapter::class.java.name}","formatType":3,"native":{"title":"Native title"}}}]""")
        ads = StubServers("ads", data = data).start()
        DisplaySdkInitializer.initialize(ApplicationProvider.getApplicationContext<Application>())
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
        val end = System.currentTimeMillis() + 15000
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5)
        }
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
        val shown = (view.getChildAt(0) as android.view.ViewGroup).getChildAt(0) as TextView
        assertEquals("Native title", shown.text.toString())
    }
}
