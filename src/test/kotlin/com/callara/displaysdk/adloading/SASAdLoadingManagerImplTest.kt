/*
 * Drives SASAdLoadingManagerImpl directly, built from real SDK parts except the lifecycle
 * controller and the two customer feedback parts, which are reflection proxies. The local ads
 * server answers site 2 with a banner for TestBannerAdapter, site 3 with an ad of formatType 1,
 * site 4 with an adapter class named MissingAdapter, and site 1 with nothing. It writes its
 * requests to stubs.log. load runs one loadAd call off the main thread and returns either its
 * result or the exception it threw, so each test checks one outcome.
 */
package com.callara.displaysdk.adloading

import ag.obraria.android.livescore.stubs.StubServers
import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.callara.displaysdk.TestAdapter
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
import com.callara.displaysdk.idleMainUntil
import com.callara.displaysdk.model.AdFormat
import com.callara.displaysdk.model.AdPlacement
import com.callara.displaysdk.model.SdkEnvironment
import com.callara.displaysdk.network.SASAdCallManagerImpl
import com.callara.displaysdk.remoteconfig.SASRemoteConfigManagerImpl
import com.callara.displaysdk.remotelogger.RemoteLoggerImpl
import com.callara.displaysdk.startAdsStandIn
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
import org.robolectric.annotation.Config

/** Banner adapter the served test ads name. */
class TestBannerAdapter : TestAdapter(), BannerAdAdapter {
    override fun getBannerView(): View = View(ApplicationProvider.getApplicationContext())
    override fun onRuntimeInfoChange(info: Map<String, *>) {}
}

/**
 * The ad-loading manager against the ads stand-in: no ad, an ad the named adapter loads, an ad of another
 * format, an ad whose adapter is missing (reported to the log intake the remote config names).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SASAdLoadingManagerImplTest {
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var ads: StubServers
    private lateinit var log: File
    private val lifecycleCalls = mutableListOf<String>()

    @Before
    fun start() {
        // The file is handed to the server, which records its requests there; the last test
        // searches it for the log upload.
        log = tmp.newFile("stubs.log")
        val adapter = TestBannerAdapter::class.java.name
        ads = startAdsStandIn(tmp, """[
            {"siteid":2,"ad":{"androidAdapterClassName":"$adapter","formatType":0,"html":"<div>ad</div>"}},
            {"siteid":3,"ad":{"androidAdapterClassName":"$adapter","formatType":1,"html":"<div>ad</div>"}},
            {"siteid":4,"ad":{"androidAdapterClassName":"MissingAdapter","formatType":0,"html":"<div>ad</div>"}}]""", log)
    }

    @After
    fun stop() = ads.stop()

    /**
     * Builds a java.lang.reflect.Proxy for interface T that records each called method's name in
     * calls, when calls is given, and returns null. A called method with a primitive return type
     * would therefore throw NullPointerException on unboxing.
     */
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
        // loadAd runs on Dispatchers.IO and any exception is captured as the result, so the main
        // thread stays free for the idle loop below to run posted work.
        CoroutineScope(Dispatchers.IO).launch {
            outcome.complete(try {
                // The call asks for a BannerAdAdapter and allows only AdFormat.BANNER.
                manager.loadAd(AdPlacement(site, 2005387L, 133616L), BannerAdAdapter::class.java, listOf(AdFormat.BANNER), null)
            } catch (e: Exception) { e })
        }
        idleMainUntil { outcome.isDone }
        // getNow(null) gives the result once the future is done; if the wait ended first, it gives
        // null and the caller's cast fails.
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
        // The lifecycle proxy saw both loadAdConfig and onAdAttached, in any order; other calls
        // may be recorded as well.
        assertTrue(lifecycleCalls.containsAll(listOf("loadAdConfig", "onAdAttached")))
    }

    @Test
    fun adOfAnotherFormatFailsWithInvalidFormat() {
        // Site 3 serves formatType 1 while only AdFormat.BANNER is allowed, and the manager
        // rejects that.
        assertEquals(AdException.ErrorType.INVALID_FORMAT_TYPE, (load(3) as AdException).type)
    }

    @Test
    fun adWithAMissingAdapterFailsAndIsReportedToTheLogIntake() {
        assertEquals(AdException.ErrorType.AD_LOADING_ERROR, (load(4) as AdException).type)
        // The log upload may arrive after the failure is returned, so the test waits for it to
        // appear in stubs.log.
        idleMainUntil { log.readText().contains("POST /logs") }
        assertTrue(log.readText().contains("POST /logs"))
    }
}
