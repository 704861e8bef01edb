package ag.obraria.android.livescore.ui.dxp

import ag.obraria.android.livescore.LivescoreApplication
import ag.obraria.android.livescore.config.AppConfig
import ag.obraria.android.livescore.mvvm.models.competition.HBL
import ag.obraria.android.livescore.mvvm.viewmodels.DxpPageViewModel
import ag.obraria.android.livescore.stubs.StubServers
import ag.obraria.android.livescore.ui.dxpnews.components.HBLListHeaderComposition
import ag.obraria.android.livescore.ui.dxpnews.components.HBLLoadMoreButtonComposition
import ag.obraria.android.livescore.ui.dxpnews.components.HBLTeaserComposition
import ag.obraria.android.livescore.ui.theme.HblTheme
import ag.srdxp.content.appearance.theme.SRDxpContentUiCompositionLocals
import ag.srdxp.content.element.list.LocalDxpNewsListContentComposition
import ag.srdxp.content.element.list.defaultimpl.DefaultLightListColors
import ag.srdxp.content.element.list.defaultimpl.DefaultListContentComposition
import ag.srdxp.content.element.list.defaultimpl.DefaultListViewTypeComposition
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * News page (J6, `native_app_nachrichten`): the home page's DXP news page renders the cms stand-in's `news` page
 * (news list, video slider); "load more" adds the list's next page; an article teaser opens DxpPageActivity. The slider,
 * showing its one video, asks once for the page past the last, whose error answer ends its list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LivescoreApplication::class, qualifiers = "w360dp-h720dp-hdpi")
class NewsPageTest {
    companion object {
        private val requests = File.createTempFile("cms-requests", ".log").apply { deleteOnExit() }

        @JvmField
        @ClassRule
        val stubs = StubServers("league", "datacore", "cms", "mdp", "feed", "ott", "stories", "ads", "consent", log = requests)
    }

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun newsPageShowsTheCmsListsLoadsMoreAndOpensAnArticle() {
        // Taken from the rule's activity, so the view model lives as long as that activity does.
        val viewModel = ViewModelProvider(compose.activity)[DxpPageViewModel::class.java]
        compose.setContent {
            HblTheme(HBL) {
                // These locals give the list the credentials it loads with and the compositions
                // that draw its header, teasers and load-more button.
                CompositionLocalProvider(
                    SRDxpContentUiCompositionLocals.LocalSRDxpEndpointCredentials provides
                        AppConfig.getInstance().dxpEndpointCredentials,
                    LocalDxpNewsListContentComposition provides DefaultListContentComposition(
                        listHeaderComposition = HBLListHeaderComposition(),
                        listViewTypeComposition = DefaultListViewTypeComposition(
                            DefaultLightListColors(), null, HBLTeaserComposition(), HBLLoadMoreButtonComposition()
                        )
                    )
                ) { DxpPage(viewModel, slug = "news", openVideoClicked = {}) }
            }
        }
        // Ignores case so upper-cased text still matches, and is true as soon as any node shows
        // the text.
        fun shown(text: String) = compose.onAllNodesWithText(text, ignoreCase = true).fetchSemanticsNodes().isNotEmpty()
        compose.waitUntil(30_000) { shown("Vorschau: 3. Spieltag") && shown("Highlights: Kiel gegen Flensburg") }
        // This article is not on the first page. It only shows after load more, which the wait
        // below confirms.
        assertEquals(false, shown("Kiel gewinnt das Nordderby"))
        // Counts a log line as a slider request only when it has both the filter path and
        // type=video-list.
        fun sliderAsks() = requests.readLines().filter { "/filter?" in it && "type=video-list" in it }
        compose.waitUntil(30_000) { sliderAsks().isNotEmpty() }

        // Scrolls the list until the button is in view, then clicks it.
        compose.onNodeWithText("Load more", ignoreCase = true).performScrollTo().performClick()
        compose.waitUntil(30_000) { shown("Kiel gewinnt das Nordderby") }

        compose.onNodeWithText("Vorschau: 3. Spieltag", ignoreCase = true).performScrollTo().performClick()
        // Robolectric records started activities instead of launching them; this takes the next
        // recorded intent.
        val started = shadowOf(compose.activity).nextStartedActivity
        assertEquals(DxpPageActivity::class.java.name, started.component?.className)
        assertEquals("news/105-vorschau-3-spieltag", started.getStringExtra("dxp_slug"))
        compose.waitForIdle()
        // After all the loading and scrolling, the slider must have asked exactly once, for page
        // 2. A log line with /filter?type=video-list&page=2 maps to "page=2"; a second request or
        // a different page fails.
        assertEquals(listOf("page=2"), sliderAsks().map { Regex("page=\\d+").find(it)!!.value })
    }
}
