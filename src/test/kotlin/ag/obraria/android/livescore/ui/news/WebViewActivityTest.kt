/*
 * Launches WebViewActivity with a news URL built on the "cms" stub's base URL, then finds its
 * WebView by walking the decor view tree. Through Robolectric's shadow it checks the last loaded
 * URL and calls the installed WebViewClient directly. A video link must be overridden and turned
 * into a started intent whose data is that link. A deeper link under the same page must stay in
 * the view.
 */
package ag.obraria.android.livescore.ui.news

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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * News web page: the activity shows the news title over a web view of the given page (the CMS stand-in's), and its
 * link client hands video links to an outside app while other links stay in the view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LivescoreApplication::class)
class WebViewActivityTest {
    companion object {
        @JvmField
        @ClassRule
        val stubs = StubServers("league", "datacore", "cms", "mdp", "feed", "ott", "stories", "ads", "consent")
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Depth-first search: returns the view itself if it is a WebView, otherwise the first match
     * among a ViewGroup's children in index order. It returns null for a leaf view that is not a
     * WebView, or when no child holds one.
     */
    private fun View.webView(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).webView() } }

    @Test
    fun showsThePageAndOpensVideoLinksOutside() {
        val url = stubs.url("cms") + "/news/101-kiel-gewinnt-das-nordderby"
        val intent = Intent(ApplicationProvider.getApplicationContext(), WebViewActivity::class.java)
            .putExtra("news_details_url", url)
        ActivityScenario.launch<WebViewActivity>(intent).use { scenario ->
            compose.onNodeWithText("NEWS").assertExists()
            scenario.onActivity { activity ->
                val view = activity.window.decorView.webView()!!
                assertEquals(url, shadowOf(view).lastLoadedUrl)
                val client = shadowOf(view).webViewClient
                assertTrue(client.shouldOverrideUrlLoading(view, "https://www.youtube.com/watch?v=1"))
                // The override must start an activity carrying the link as its data string;
                // nextStartedActivity takes that intent off the shadow's queue.
                assertEquals("https://www.youtube.com/watch?v=1", shadowOf(activity).nextStartedActivity.dataString)
                assertFalse(client.shouldOverrideUrlLoading(view, "$url/more"))
            }
        }
    }
}
