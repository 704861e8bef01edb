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
import java.nio.file.Files
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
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
 * (news list, video slider); "load more" adds the list's next page; an article teaser opens DxpPageActivity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LivescoreApplication::class, qualifiers = "w360dp-h720dp-hdpi")
class NewsPageTest {
    companion object {
        /**
         * The stand-in data with a second video: a slider showing its last teaser asks for the next page on each
         * composition, and the view model adds every page it gets (empty ones too), so a one-video slider never rests.
         */
        private fun data(): File {
            val dir = Files.createTempDirectory("news-data").toFile().apply { deleteOnExit() }
            StubServers.findServe()!!.resolveSibling("data").copyRecursively(dir)
            val file = File(dir, "cms/teasers.json")
            val teasers = Json.parseToJsonElement(file.readText()).jsonArray
            val video = teasers.first { it.jsonObject["type"]?.jsonPrimitive?.content == "video" }.jsonObject
            val second = JsonObject(video + ("id" to JsonPrimitive(108)) +
                ("slug" to JsonPrimitive("news/108-highlights-berlin-gegen-kiel")))
            file.writeText(JsonArray(teasers + second).toString())
            return dir
        }

        @JvmField
        @ClassRule
        val stubs = StubServers("league", "datacore", "cms", "mdp", "feed", "ott", "stories", "ads", "consent", data = data())
    }

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun newsPageShowsTheCmsListsLoadsMoreAndOpensAnArticle() {
        val viewModel = ViewModelProvider(compose.activity)[DxpPageViewModel::class.java]
        compose.setContent {
            HblTheme(HBL) {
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
        fun shown(text: String) = compose.onAllNodesWithText(text, ignoreCase = true).fetchSemanticsNodes().isNotEmpty()
        compose.waitUntil(30_000) { shown("Vorschau: 3. Spieltag") }
        assertEquals(false, shown("Kiel gewinnt das Nordderby"))

        compose.onNodeWithText("Load more", ignoreCase = true).performScrollTo().performClick()
        compose.waitUntil(30_000) { shown("Kiel gewinnt das Nordderby") }

        compose.onNodeWithText("Vorschau: 3. Spieltag", ignoreCase = true).performScrollTo().performClick()
        val started = shadowOf(compose.activity).nextStartedActivity
        assertEquals(DxpPageActivity::class.java.name, started.component?.className)
        assertEquals("news/105-vorschau-3-spieltag", started.getStringExtra("dxp_slug"))
    }
}
