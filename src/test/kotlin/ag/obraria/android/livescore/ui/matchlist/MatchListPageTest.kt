package ag.obraria.android.livescore.ui.matchlist

import ag.obraria.android.livescore.LivescoreApplication
import ag.obraria.android.livescore.mvvm.models.competition.HBL
import ag.obraria.android.livescore.mvvm.viewmodels.MatchesViewModel
import ag.obraria.android.livescore.stubs.StubServers
import ag.obraria.android.livescore.ui.matchdetails.MatchDetailsActivity
import ag.obraria.android.livescore.ui.matchdetails.startProcessLifecycle
import ag.obraria.android.livescore.ui.theme.HblTheme
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Match list (J3): the list page shows the season's matches the league stand-in serves, the match in progress with
 * its live score and minute; a tap on a match opens its match details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LivescoreApplication::class)
class MatchListPageTest {
    companion object {
        @JvmField
        @ClassRule
        val stubs = StubServers("league", "datacore", "cms", "mdp", "feed", "ott", "stories", "ads", "consent")
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /** Shows the match list in the scenario's activity and, once it has its matches, turns to the live match's month. */
    private fun showTheLiveMatchsMonth(scenario: ActivityScenario<ComponentActivity>) {
        scenario.onActivity { activity ->
            val viewModel = ViewModelProvider(activity)[MatchesViewModel::class.java]
            activity.setContent { HblTheme(HBL) { MatchList(matchesViewModel = viewModel) } }
        }
        compose.waitUntil(30_000) {
            compose.onAllNodesWithText("THW Kiel", substring = true).fetchSemanticsNodes().isNotEmpty()
        }
        val month = DateTimeFormat.forPattern("MMMM").print(DateTime.now().minusHours(1))
        compose.onAllNodesWithText(month)[0].performClick()
    }

    @Test
    fun listShowsTheStandInMatchesAndTheLiveOneAndOpensDetails() {
        // The match list loads only while the app is in the foreground (the process lifecycle, which the
        // startup provider would start on a device).
        val app = ApplicationProvider.getApplicationContext<LivescoreApplication>()
        startProcessLifecycle(app)
        ActivityScenario.launch(ComponentActivity::class.java).use { scenario ->
            showTheLiveMatchsMonth(scenario)
            // The match in progress (f7-hbl, started an hour ago) on that page: the live score and minute.
            compose.waitUntil(30_000) { compose.onAllNodesWithText("2. half 37'").fetchSemanticsNodes().isNotEmpty() }
            assertEquals(1, compose.onAllNodesWithText("19 : 18").fetchSemanticsNodes().size)

            compose.onAllNodesWithText("THW Kiel", substring = true)[0].performClick()
            var opened: Intent? = null
            scenario.onActivity { opened = shadowOf(it).nextStartedActivity }
            assertEquals(MatchDetailsActivity::class.java.name, opened?.component?.className)
            assertEquals(true, opened?.getStringExtra("synergy_match_id")?.startsWith("f"))
        }
    }

    /**
     * A swipe half-way from the live match's month towards the month before shows both pages, each with its own
     * matches: the live score once, on its page, and the October match days on theirs.
     */
    @Test
    fun neighbouringPageShowsItsOwnMatchesDuringASwipe() {
        val app = ApplicationProvider.getApplicationContext<LivescoreApplication>()
        startProcessLifecycle(app)
        ActivityScenario.launch(ComponentActivity::class.java).use { scenario ->
            showTheLiveMatchsMonth(scenario)
            compose.waitUntil(30_000) { compose.onAllNodesWithText("19 : 18").fetchSemanticsNodes().isNotEmpty() }

            // The finger stays down, so the pager stays between the two pages.
            compose.onRoot().performTouchInput {
                down(center)
                repeat(5) { moveBy(Offset(width * 0.06f, 0f)) }
            }
            compose.waitForIdle()
            assertEquals(1, compose.onAllNodesWithText("19 : 18").fetchSemanticsNodes().size)
            assertEquals(true, compose.onAllNodesWithText("10.10.2026", substring = true).fetchSemanticsNodes().isNotEmpty())
        }
    }
}
