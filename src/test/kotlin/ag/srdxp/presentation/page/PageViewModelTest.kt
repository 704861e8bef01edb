/*
 * Drives the PageViewModel made by the app's presentation view model factory against stub servers
 * that start once for the class. Each step is read from pageState. await pumps the main looper's
 * clock and sleeps between checks, so background loads can finish. The tests cover several paths:
 * a side-menu page's title, menu and child contents; paging news teasers until an error status
 * ends the list; the error state and refresh for a missing slug; and the web bridge posting typed
 * actions to the domain's actionPerformed publisher.
 */
package ag.srdxp.presentation.page

import ag.obraria.android.livescore.LivescoreApplication
import ag.obraria.android.livescore.stubs.StubServers
import ag.srdxp.content.DxpWebBridge
import ag.srdxp.domain.common.EmbedVideoClicked
import ag.srdxp.domain.common.ShareClicked
import ag.srdxp.domain.content.container.DefaultContentContainer
import ag.srdxp.domain.content.list.newslist.NewsListContent
import ag.srdxp.domain.content.list.videolist.VideoListContent
import ag.srdxp.domain.content.text.DefaultTextContent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * CMS page screen: the page view model of the app's content layers loads a page of the cms stand-in
 * (page DTO -> content mapper factory -> per-type mappers) into its content state; a missing page gives the error
 * state, and retry asks the CMS again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LivescoreApplication::class)
class PageViewModelTest {
    /**
     * As a class rule, all nine named stub servers start before the first test and stop after the
     * last.
     */
    companion object {
        @JvmField
        @ClassRule
        val stubs = StubServers("league", "datacore", "cms", "mdp", "feed", "ott", "stories", "ads", "consent")
    }

    private val app = ApplicationProvider.getApplicationContext<LivescoreApplication>()
    /**
     * JUnit makes a new test instance per test method, so each test gets a fresh view model.
     */
    private val viewModel = app.presentation.viewModelFactory.create(PageViewModel::class.java)

    /** Runs the main looper (its clock too: the teaser load waits 500 ms) until the state holds. */
    private fun await(done: (PageState) -> Boolean): PageState {
        // 400 rounds of 25 ms looper time give the page about 10 s of looper clock, with real
        // sleeps so network threads progress.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            if (done(viewModel.pageState.value)) return viewModel.pageState.value
            Thread.sleep(25)
        }
        // On timeout the state is returned as it stands, and the caller's cast or assert then
        // fails.
        return viewModel.pageState.value
    }

    /**
     * Any settled state ends the wait, so both PageLoaded and Error count as done.
     */
    private fun awaitLoaded() = await { it != PageState.Init && it != PageState.Loading }

    /**
     * Re-read from the current state on each call, so it sees the list as later loads update it;
     * valid only once the page has loaded.
     */
    private fun newsList() = ((viewModel.pageState.value as PageState.PageLoaded).page.content as DefaultContentContainer)
        .childContent[1] as NewsListContent

    @Test
    fun sideMenuPageReachesItsContent() {
        viewModel.loadPage("native_app_sidemenu_liquimolyhbl")
        val page = (awaitLoaded() as PageState.PageLoaded).page
        assertEquals("DAIKIN HBL", page.title)
        assertEquals(listOf("Spiele", "Tabelle", "Statistiken", "News", "Mannschaften"), page.menuItems.map { it.name })
        val root = page.content as DefaultContentContainer
        assertTrue((root.childContent[0] as DefaultTextContent).body.contains("DAIKIN HBL"))
        val news = root.childContent[1] as NewsListContent
        assertEquals("Neueste News", news.title)
        assertEquals(listOf("Vorschau: 3. Spieltag", "Magdeburg bezwingt Kiel", "Füchse siegen in Flensburg"),
            news.teasers.map { it.title })
        // The date arrives as day.month.year.
        assertEquals("14.12.2026", news.teasers.first().date)
        // A last page of 2 allows exactly one further successful load, as the next test uses.
        assertEquals(2, news.lastPage)
        assertEquals(1, (root.childContent[2] as VideoListContent).teasers.size)
    }

    @Test
    fun moreTeasersLoadUpToTheLastPage() {
        viewModel.loadPage("native_app_sidemenu_liquimolyhbl")
        awaitLoaded()
        // Loads page 2; the first three teasers stay and two are appended, so drop(3) gives the
        // new ones.
        viewModel.onLoadIntoListContent(newsList())
        await { newsList().currentPage == 2 }
        assertEquals(listOf("Remis in Berlin", "Kiel gewinnt das Nordderby"), newsList().teasers.drop(3).map { it.title })
        assertEquals(null, newsList().error)
        // The page past the last answers an error status, which ends the list as its error.
        viewModel.onLoadIntoListContent(newsList())
        await { newsList().error != null }
        assertEquals("HTTP 404 Not Found", newsList().error)
        // Five teasers are still shown (3 + 2); the failed load added none.
        assertEquals(5, newsList().teasers.size)
    }

    @Test
    fun missingPageGivesTheErrorStateAndRetryAsksAgain() {
        viewModel.loadPage("native_app_missing")
        val error = awaitLoaded() as PageState.Error
        // The error text ends with the slug that failed.
        assertTrue(error.error!!.endsWith("while loading page: native_app_missing"))
        viewModel.refreshPage()
        // Refresh switches to Loading at once, before the looper is pumped.
        assertEquals(PageState.Loading, viewModel.pageState.value)
        assertTrue(awaitLoaded() is PageState.Error)
    }

    /** A web page's script reaches the shell's action bus through the JS bridge (JSBridge) and the page. */
    @Test
    fun webPageScriptsHandVideosAndSharesToTheShell() {
        val bridge = DxpWebBridge(viewModel)
        // The value is read straight after each bridge call with no looper pumping, so the bridge
        // posts its actions synchronously.
        val actions = app.domain.publishers.actionPerformed
        bridge.sendVideoIdToNative("""{"videoId":9107,"videoType":"highlightReel"}""")
        val typed = actions.value as EmbedVideoClicked
        assertEquals(9107, typed.videoId)
        // The config URL is built from the id.
        assertTrue(typed.videoConfigUrl.endsWith("/9107/player-setting"))
        bridge.sendVideoIdToNative("9108")
        assertEquals(9108, (actions.value as EmbedVideoClicked).videoId)
        bridge.sendSocialMediaUrlToNative("https://social.example/post/1")
        assertEquals("https://social.example/post/1", (actions.value as ShareClicked).url)
    }
}
