package ag.obraria.android.livescore.ui.dxp

import ag.obraria.android.livescore.LivescoreApplication
import ag.obraria.android.livescore.stubs.StubServers
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * News (J6): the DXP page activity an article teaser opens loads that article from the CMS stand-in and, an article
 * being shown as a web page, opens the stand-in's mobile web page of its slug under the given title.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LivescoreApplication::class, qualifiers = "w360dp-h720dp-hdpi")
class DxpPageActivityTest {
    companion object {
        @JvmField
        @ClassRule
        val stubs = StubServers("league", "datacore", "cms", "mdp", "feed", "ott", "stories", "ads", "consent")
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Depth-first search: the view itself if it is a WebView, else each child in order; null when
     * the tree holds none.
     */
    private fun View.webView(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).webView() } }

    @Test
    fun articleOpensAsTheCmsWebPage() {
        val slug = "news/101-kiel-gewinnt-das-nordderby"
        val intent = Intent(ApplicationProvider.getApplicationContext(), DxpPageActivity::class.java)
            .putExtra("dxp_slug", slug).putExtra("dxp_title", "Aktuelles")
        ActivityScenario.launch<DxpPageActivity>(intent).use { scenario ->
            compose.onNodeWithText("AKTUELLES").assertExists()
            var url: String? = null
            // Turns a timeout into an AssertionError that carries the last URL seen, which is null
            // if no WebView had loaded anything yet.
            runCatching {
                compose.waitUntil(20_000) {
                    // onActivity runs on the main thread; each check of the condition stores its
                    // finding in the outer url.
                    scenario.onActivity { url = it.window.decorView.webView()?.let { v -> shadowOf(v).lastLoadedUrl } }
                    url?.startsWith("http://127.0.0.1:") == true && url!!.endsWith("/$slug?mobile")
                }
            }.onFailure { throw AssertionError("web view url: $url", it) }
        }
    }
}
