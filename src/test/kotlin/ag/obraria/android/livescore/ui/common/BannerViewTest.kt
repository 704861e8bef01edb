package ag.obraria.android.livescore.ui.common

import ag.obraria.android.livescore.stubs.StubServers
import ag.obraria.android.livescore.tracking.FirebaseTrackingProvider
import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.test.core.app.ApplicationProvider
import com.callara.displaysdk.util.DisplaySdkInitializer
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app's banner asks the ad server for its placement and stays hidden when no ad is served. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BannerViewTest {
    private val requests = File.createTempFile("ads", ".log").apply { deleteOnExit() }

    @get:Rule(order = 0)
    val ads = StubServers("ads", log = requests)

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun hidesItselfWhenNoAdIsServed() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        DisplaySdkInitializer.initialize(context)
        val tracking = FirebaseTrackingProvider(context)
        compose.setContent { BannerView(Modifier.testTag("banner"), tracking) }
        val end = System.currentTimeMillis() + 15000
        // Idles the main looper between reads so the banner's posted work can run, up to 15
        // seconds. If no request arrives, the loop just ends and the assertion below fails with
        // the log text as its message.
        while (!requests.readText().contains("/ac") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5)
        }
        compose.waitForIdle()
        assertTrue(requests.readText(), requests.readText().contains("siteid=672000"))
        compose.onNodeWithTag("banner").assertDoesNotExist()
    }
}
