package com.callara.displaysdk.adloading

import ag.obraria.android.livescore.stubs.StubServers
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.callara.displaysdk.adadapter.BannerAdAdapter
import com.callara.displaysdk.adadapter.SASAdAdapterSelectorImpl
import com.callara.displaysdk.adlifecycle.AdLifecycleController
import com.callara.displaysdk.adprovider.AdProviderImpl
import com.callara.displaysdk.coresdkdisplay.components.customerfeedback.CustomerFeedbackPanel
import com.callara.displaysdk.coresdkdisplay.components.customerfeedback.remotelogger.CustomerFeedbackLogger
import com.callara.displaysdk.coresdkdisplay.components.openmeasurement.OpenMeasurementManager
import com.callara.displaysdk.coresdkdisplay.network.NetworkUtils
import com.callara.displaysdk.coresdkdisplay.util.AppUtils
import com.callara.displaysdk.coresdkdisplay.util.CoreSdkInfo
import com.callara.displaysdk.coresdkdisplay.util.DeviceInfoImpl
import com.callara.displaysdk.coresdkdisplay.util.identity.IdentityInfoImpl
import com.callara.displaysdk.exception.AdException
import com.callara.displaysdk.model.AdFormat
import com.callara.displaysdk.model.AdModel
import com.callara.displaysdk.model.AdPlacement
import com.callara.displaysdk.model.SASAdAdapterCustomizationFactories
import com.callara.displaysdk.model.SASAdInfo
import com.callara.displaysdk.model.SdkEnvironment
import com.callara.displaysdk.network.SASAdCallManagerImpl
import com.callara.displaysdk.remoteconfig.SASRemoteConfigManagerImpl
import com.callara.displaysdk.remotelogger.RemoteLogger
import com.callara.displaysdk.remotelogger.RemoteLoggerImpl
import com.callara.displaysdk.util.DefaultBuildInfo
import com.callara.displaysdk.util.DisplaySdkInitializer
import java.io.File
import java.lang.reflect.Proxy
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Banner adapter the served test ad names: it takes the ad it is given. */
class TestBannerAdapter : BannerAdAdapter {
    var ad: AdModel? = null
    override fun getAdInfo() = SASAdInfo(ad?.insertionId, null, null, null)
    override suspend fun loadAd(
        context: Context, adModel: AdModel, logger: RemoteLogger, openMeasurementManager: OpenMeasurementManager,
        customerFeedbackPanel: CustomerFeedbackPanel, sdkEnvironment: SdkEnvironment,
        adapterCustomizationFactories: SASAdAdapterCustomizationFactories?
    ) { ad = adModel }
    override fun onAdLifecycleConfigured(adLifecycleController: AdLifecycleController) {}
    override fun onDestroy() {}
    override fun getBannerView(): View = View(ApplicationProvider.getApplicationContext())
    override fun onRuntimeInfoChange(info: Map<String, *>) {}
}

/** The ad-loading manager against the ads stand-in: no ad, an ad the named adapter loads, an ad of another format, an ad whose adapter is missing (reported to the configured log intake). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SASAdLoadingManagerImplTest {
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var ads: StubServers
    private lateinit var log: File
    private val lifecycleCalls = mutableListOf<String>()

    @Before
    fun start() {
        val data = tmp.newFolder("data")
        File(data, "ads").mkdirs()
        File(data, "ads/config.json").writeText("""{"adCallBaseURL":"{{url:ads}}","adCallTimeout":5000,"version":"1","latestSDKVersionId":3116,"logger":{"URL":"{{url:ads}}/logs","minLogLevel":"error","samplingRate":{"error":1}}}""")
        File(data, "ads/ads.json").writeText("""[
            {"siteid":2,"ad":{"androidAdapterClassName":"${TestBannerAdapter::class.java.name}","formatType":0,"html":"<div>ad</div>"}},
            {"siteid":3,"ad":{"androidAdapterClassName":"${TestBannerAdapter::class.java.name}","formatType":1,"html":"<div>ad</div>"}},
            {"siteid":4,"ad":{"androidAdapterClassName":"MissingAdapter","formatType":0,"html":"<div>ad</div>"}}]""")
        log = tmp.newFile("stubs.log")
        ads = StubServers("ads", data = data, log = log).start()
        DisplaySdkInitializer.initialize(ApplicationProvider.getApplicationContext<Application>())
    }

    @After
    fun stop() = ads.stop()

    private inline fun <reified T> fake(calls: MutableList<String>? = null): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> calls?.add(m.name); null } as T

    private fun load(site: Long): Any {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val environment = SdkEnvironment(
            DefaultBuildInfo.INSTANCE, CoreSdkInfo.getInstance(), DeviceInfoImpl, IdentityInfoImpl(context, null),
            AppUtils.getSharedInstance(context), NetworkUtils.getConnectionType()
        )
        val manager = SASAdLoadingManagerImpl(
            AdProviderImpl(SASAdCallManagerImpl(environment), 5000), SASAdAdapterSelectorImpl(context),
            fake<AdLifecycleController>(lifecycleCalls), SASRemoteConfigManagerImpl(context),
            RemoteLoggerImpl(AdFormat.BANNER, environment, DisplaySdkInitializer), OpenMeasurementManager.getInstance(),
            fake<CustomerFeedbackLogger>(), fake<CustomerFeedbackPanel>(), environment, DisplaySdkInitializer
        )
        val outcome = CompletableFuture<Any>()
        CoroutineScope(Dispatchers.IO).launch {
            outcome.complete(try {
                manager.loadAd(AdPlacement(site, 2005387L, 133616L), BannerAdAdapter::class.java, listOf(AdFormat.BANNER), null)
            } catch (e: Exception) { e })
        }
        val end = System.currentTimeMillis() + 15000
        while (!outcome.isDone && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5)
        }
        return outcome.getNow(null)
    }

    @Test
    fun noAdServedFailsWithNoAd() {
        assertEquals(AdException.ErrorType.NO_AD, (load(1) as AdException).type)
    }

    @Test
    fun servedBannerIsLoadedByTheAdapterItNamesAndAttached() {
        val adapter = load(2) as TestBannerAdapter
        assertEquals("<div>ad</div>", adapter.ad!!.html)
        assertTrue(lifecycleCalls.containsAll(listOf("loadAdConfig", "onAdAttached")))
    }

    @Test
    fun adOfAnotherFormatFailsWithInvalidFormat() {
        assertEquals(AdException.ErrorType.INVALID_FORMAT_TYPE, (load(3) as AdException).type)
    }

    @Test
    fun adWithAMissingAdapterFailsAndIsReportedToTheLogIntake() {
        assertEquals(AdException.ErrorType.AD_LOADING_ERROR, (load(4) as AdException).type)
        val end = System.currentTimeMillis() + 10000
        while (!log.readText().contains("POST /logs") && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(log.readText().contains("POST /logs"))
    }
}
