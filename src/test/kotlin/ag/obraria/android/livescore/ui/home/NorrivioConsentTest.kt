package ag.obraria.android.livescore.ui.home

import ag.obraria.android.livescore.mvvm.models.NorrivioData
import ag.obraria.android.livescore.ui.parseNorrivioData
import ag.obraria.android.livescore.utils.getCookiePreference
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Privacy consent (J11): what the consent page hands the JS bridge is stored and read back for the next panel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NorrivioConsentTest {

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * Depth-first search for the first WebView in the tree; null when there is none.
     */
    private fun View.webView(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).webView() } }

    @Test
    fun panelStoresConsentThroughItsBridgeClosesAndRestoresTheCookiesNextTime() {
        // Read inside setContent, so setting it to false and back removes the panel and composes a
        // fresh one.
        var shown by mutableStateOf(true)
        var closed = false
        compose.setContent { if (shown) CMPContent(padded = false) { closed = true } }
        compose.waitForIdle()
        val page = shadowOf(compose.activity.window.decorView.webView()!!)
        // The panel's page is loaded from inline data with a base URL; the test only checks that
        // this data carries a data-siteid attribute.
        assertTrue(page.lastLoadDataWithBaseURL.data.contains("data-siteid"))
        val bridge = page.getJavascriptInterface("AndroidBridge") as NorrivioBridge
        // Runs both bridge calls on the UI thread once composition is idle, as calls from the page
        // would arrive.
        compose.runOnIdle {
            // tcString and acString are the values that later come back as the norrivio-tcf-v2 and
            // norrivio-ac cookies.
            bridge.storeData("""{"norrivio_cmp":{"ack":true},"tcString":"TC1","acString":"AC1"}""")
            bridge.closePanel()
        }
        assertTrue(closed)
        // Reading the stored preference back through parseNorrivioData must give the same
        // tcString, TC1.
        assertEquals("TC1", parseNorrivioData(compose.activity.getCookiePreference()!!)?.tcString)

        // The panel opened again puts the stored consent back into the page's cookies.
        CookieManager.getInstance().removeAllCookies(null)
        // The cookies were cleared just above, so any found after the panel returns come from the
        // stored consent.
        shown = false
        compose.waitForIdle()
        shown = true
        compose.waitForIdle()
        // Returns the cookie header for that host, in which both names must appear with the stored
        // values.
        val cookies = CookieManager.getInstance().getCookie("https://norrivio.com")
        assertTrue(cookies, cookies.contains("norrivio-tcf-v2=TC1") && cookies.contains("norrivio-ac=AC1"))
    }

    @Test
    fun brokenDataStoresNothingAndClosingReachesTheApp() {
        // Starts non-null, so assertNull proves that the callback ran with null for data that
        // cannot be parsed.
        var stored: NorrivioData? = NorrivioData("cmp", "tc", "ac")
        var closed = false
        val bridge = NorrivioBridge({ stored = it }, { closed = true })
        bridge.storeData("not json")
        assertNull(stored)
        // Closing still reaches the app's callback, even though nothing was stored.
        bridge.closePanel()
        assertTrue(closed)
    }
}
