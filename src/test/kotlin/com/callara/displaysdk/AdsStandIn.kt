package com.callara.displaysdk

import ag.obraria.android.livescore.stubs.StubServers
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.callara.displaysdk.adadapter.AdAdapter
import com.callara.displaysdk.adlifecycle.AdLifecycleController
import com.callara.displaysdk.coresdkdisplay.components.customerfeedback.CustomerFeedbackPanel
import com.callara.displaysdk.coresdkdisplay.components.openmeasurement.OpenMeasurementManager
import com.callara.displaysdk.model.AdModel
import com.callara.displaysdk.model.SASAdAdapterCustomizationFactories
import com.callara.displaysdk.model.SASAdInfo
import com.callara.displaysdk.model.SdkEnvironment
import com.callara.displaysdk.remotelogger.RemoteLogger
import com.callara.displaysdk.util.DisplaySdkInitializer
import java.io.File
import org.junit.rules.TemporaryFolder
import org.robolectric.Shadows.shadowOf

/**
 * Starts the ads stand-in over a data folder in [tmp] holding [ads] (the entries of ads.json) and a remote
 * config whose ad calls, and error logs at level error, go back to it; its requests are logged to [log] when
 * given. The SDK is initialized.
 */
fun startAdsStandIn(tmp: TemporaryFolder, ads: String, log: File? = null): StubServers {
    val data = tmp.newFolder("data")
    File(data, "ads").mkdirs()
    File(data, "ads/config.json").writeText("""{"adCallBaseURL":"{{url:ads}}","adCallTimeout":5000,"version":"1","latestSDKVersionId":3116,""" +
        """"logger":{"URL":"{{url:ads}}/logs","minLogLevel":"error","samplingRate":{"error":1}}}""")
    File(data, "ads/ads.json").writeText(ads)
    return StubServers("ads", data = data, log = log).start().also {
        DisplaySdkInitializer.initialize(ApplicationProvider.getApplicationContext<Application>())
    }
}

/** Runs the main looper until [done] holds, 15 s at most. */
fun idleMainUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 15000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5)
    }
}

/** Base of the adapters the test ads name: keeps the ad it loads. */
abstract class TestAdapter : AdAdapter {
    var ad: AdModel? = null
    override fun getAdInfo() = SASAdInfo(ad?.insertionId, null, null, null)
    override suspend fun loadAd(
        context: Context, adModel: AdModel, logger: RemoteLogger, openMeasurementManager: OpenMeasurementManager,
        customerFeedbackPanel: CustomerFeedbackPanel, sdkEnvironment: SdkEnvironment,
        adapterCustomizationFactories: SASAdAdapterCustomizationFactories?
    ) { ad = adModel }
    override fun onAdLifecycleConfigured(adLifecycleController: AdLifecycleController) {}
    override fun onDestroy() {}
}
