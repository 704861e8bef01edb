package ag.obraria.android.livescore.ui.home

import ag.obraria.android.livescore.LivescoreApplication
import ag.obraria.android.livescore.mvvm.viewmodels.NavigationViewModel
import ag.obraria.android.livescore.stubs.StubServers
import ag.obraria.android.livescore.ui.common.SportColors
import ag.obraria.android.livescore.ui.matchdetails.startProcessLifecycle
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.compose.ui.text.TextLayoutResult
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import obraria.sdk.configureSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Home shell (J2) past the SDK init (the test gives the SDK its test app key): the first page and the menus come from
 * the CMS stand-in's menu, a bottom-menu item opens the page its link names, so does each item behind "More" (goal of
 * the month, ticket shop, allstar nomination, a DXP page, an internal web view), and a lost network shows the offline
 * screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LivescoreApplication::class, qualifiers = "w360dp-h720dp-hdpi")
class HomeActivityTest {
    companion object {
        @JvmField
        @ClassRule
        val stubs = StubServers("league", "datacore", "cms", "mdp", "feed", "ott", "stories", "ads", "consent")
    }

    /** The SDK gets the test app key; the process lifecycle is started (the match list loads only in the foreground). */
    @get:Rule(order = 0)
    val appKey = object : ExternalResource() {
        override fun before() {
            configureSdk()
            startProcessLifecycle(ApplicationProvider.getApplicationContext())
        }
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<HomeActivity>()

    private fun count(text: String) =
        compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().size

    private fun waitFor(what: String, condition: () -> Boolean) = try {
        compose.waitUntil(30_000, condition)
    } catch (e: ComposeTimeoutException) {
        throw AssertionError("$what not shown: " + compose.onRoot(useUnmergedTree = true).printToString(), e)
    }

    private fun View.webViews(): List<WebView> = (this as? WebView)?.let { listOf(it) }
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).webViews() } }.orEmpty()

    private fun webViewLoaded(url: String) =
        compose.activity.window.decorView.webViews().any { shadowOf(it).lastLoadedUrl == url }

    private fun tapInMore(title: String) {
        compose.onAllNodesWithText("More", useUnmergedTree = true)[0].performClick()
        waitFor("$title in More") { count(title) > 0 }
        compose.onAllNodesWithText(title, useUnmergedTree = true)[0].performClick()
    }

    /** The colours the nodes showing [text] draw it in. */
    private fun textColors(text: String) = compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes()
        .map { node ->
            val layout = mutableListOf<TextLayoutResult>()
            node.config[SemanticsActions.GetTextLayoutResult].action?.invoke(layout)
            layout.single().layoutInput.style.color
        }

    @Test
    fun menusFromTheCmsThenBottomAndMoreItemsOpenTheirPagesAndOfflineShowsTheOfflineScreen() {
        // First page: the match list of the first child of the active competition; its children are the bottom menu
        // (four, the fifth behind "More"), the top-level menu entries the side menu.
        waitFor("match list and menus") { count("Matches") > 0 && count("Tabelle") > 0 }
        listOf("Spiele", "Statistiken", "News", "More", "DAIKIN HBL", "Benachrichtigungen", "Datenschutz", "Impressum")
            .forEach { assertTrue(it, count(it) > 0) }
        assertEquals(0, count("Mannschaften"))

        // The consent panel the first start asks for covers the shell until it is closed through its bridge.
        val page = compose.activity.window.decorView.webViews().first()
        val bridge = shadowOf(page).getJavascriptInterface("AndroidBridge") as NorrivioBridge
        compose.runOnIdle { bridge.closePanel() }
        waitFor("matches of the league stand-in") { count("THW Kiel") > 0 }

        // "Tabelle" links native_app_livetabelle: the live table of the league stand-in.
        compose.onAllNodesWithText("Tabelle", useUnmergedTree = true)[0].performClick()
        waitFor("live table") { count("Matches") == 0 && count("Pts") > 0 && count("Füchse Berlin") > 0 }

        // The items behind "More": goal of the month and the nomination show the app settings' pages in a web view, the
        // ticket shop hands its URL to another app, a DXP item shows its page by slug, a web item its URL.
        val cms = stubs.url("cms")
        tapInMore("Tor des Monats")
        waitFor("goal of the month page") { webViewLoaded("$cms/tor-des-monats") }
        tapInMore("Tickets")
        waitFor("ticket shop") { shadowOf(compose.activity).peekNextStartedActivity() != null }
        val shop = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "$cms/tickets", shop.action to shop.dataString)
        tapInMore("Allstar-Team")
        waitFor("nomination page") { webViewLoaded("$cms/allstars") }
        tapInMore("Videos")
        waitFor("DXP page videos") { count("Alle Videos") > 0 && count("Highlights: Kiel gegen Flensburg") > 0 }
        tapInMore("MVP des Spieltags")
        waitFor("internal web view") { webViewLoaded("$cms/mvp-des-spieltags") }

        // "Statistiken": the leaders of the league stand-in, under a title not drawn in the league colour it sits on;
        // the header's switch (its drop-down's second item) shows the goalkeepers.
        compose.onAllNodesWithText("Statistiken", useUnmergedTree = true)[0].performClick()
        waitFor("statistics") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); count("Gidsel Mathias") > 0 }
        assertFalse(SportColors.hblTurquoise in textColors("Statistiken"))
        compose.runOnIdle { ViewModelProvider(compose.activity)[NavigationViewModel::class.java].onHeaderDropDownIndexSelected(1) }
        waitFor("goalkeepers") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            count("Milosavljev Dejan") > 0 && count("Gidsel Mathias") == 0
        }

        val cm = compose.activity.app.getSystemService(ConnectivityManager::class.java)
        val network = cm.activeNetwork!!
        compose.runOnIdle { shadowOf(cm).networkCallbacks.forEach { it.onLost(network) } }
        waitFor("offline screen") { count("No internet connection") > 0 && count("Füchse Berlin") == 0 }
    }
}
