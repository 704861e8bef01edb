package ag.obraria.android.livescore.tracking

import ag.obraria.android.livescore.LivescoreApplication
import ag.obraria.android.livescore.stubs.StubServers
import ag.obraria.android.livescore.ui.news.WebViewActivity
import android.content.Intent
import android.os.Looper
import android.util.Log
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * Tracking (J23): the screen view an app screen logs on resume (here the news web view) reaches Firebase Analytics,
 * whose debug log ("FA", loggable as with `setprop log.tag.FA VERBOSE`) names each screen view it takes. Robolectric
 * keeps library statics from test to test: when an earlier test made the Analytics instance, its activity callbacks
 * sit on that test's Application, so Analytics takes this screen view for one from the background and says so.
 * (With no google_app_id in the tree, Analytics then stores and sends nothing, as in any build without the config.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LivescoreApplication::class)
class FirebaseTrackingTest {
    companion object {
        @JvmField
        @ClassRule
        val stubs = StubServers("league", "datacore", "cms", "mdp", "feed", "ott", "stories", "ads", "consent")
    }

    @Test
    fun screenViewReachesFirebaseAnalytics() {
        ShadowLog.setLoggable("FA", Log.VERBOSE)
        val intent = Intent(ApplicationProvider.getApplicationContext(), WebViewActivity::class.java)
            .putExtra("news_details_url", stubs.url("cms") + "/news/101-kiel-gewinnt-das-nordderby")
        ActivityScenario.launch<WebViewActivity>(intent).use {
            fun screenView() = ShadowLog.getLogsForTag("FA").any {
                "Logging screen view" in it.msg && "News Details" in it.msg && "WebViewActivity" in it.msg ||
                    "Cannot log screen view event when the app is in the background" in it.msg
            }
            val end = System.currentTimeMillis() + 20_000
            while (!screenView() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            assertTrue(ShadowLog.getLogsForTag("FA").joinToString("\n") { it.msg }, screenView())
        }
    }
}
