/*
 * Renders the live standings in two ways. The first test passes a fresh StandingsViewModel that
 * loads from the stub servers and waits for a team row. The second feeds TabbedLiveStandings two
 * hand-built tournaments and holds a drag part-way between tabs.
 */
package ag.obraria.android.livescore.ui.livetable

import ag.obraria.android.livescore.LivescoreApplication
import ag.obraria.android.livescore.mvvm.models.competition.HBL
import ag.obraria.android.livescore.mvvm.models.standings.HblTeam
import ag.obraria.android.livescore.mvvm.models.standings.RankingTableItem
import ag.obraria.android.livescore.mvvm.models.standings.TournamentStandings
import ag.obraria.android.livescore.mvvm.viewmodels.StandingsViewModel
import ag.obraria.android.livescore.stubs.StubServers
import ag.obraria.android.livescore.ui.theme.HblTheme
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Live table (J4): the home page's table shows the league stand-in's standings through its view model. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LivescoreApplication::class, qualifiers = "w360dp-h720dp-hdpi")
class LiveStandingsTest {
    companion object {
        @JvmField
        @ClassRule
        val stubs = StubServers("league", "datacore", "cms", "mdp", "feed", "ott", "stories", "ads", "consent")
    }

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun tableFromTheLeague() {
        compose.setContent { HblTheme(HBL) { LiveStandings(StandingsViewModel(), null, emptyMap()) } }
        // The load is asynchronous, so waitUntil polls until the fetched standings show a row and
        // fails after 20 seconds; a direct assertion would run too early.
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Füchse Berlin").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("SG Flensburg-Handewitt").assertExists()
    }

    @Test
    fun swipingTowardsTheSecondTabShowsItsOwnTable() {
        // Each tournament gets one team ranked first, whose id is its index and whose name carries
        // the tab name: index 1 yields id "1" and name "Team Süd". Each page's row text is
        // therefore unique.
        val standings = listOf("Nord", "Süd").mapIndexed { i, name ->
            TournamentStandings(name, listOf(RankingTableItem(HblTeam("$i", "Team $name"), position = "1")))
        }
        compose.setContent { HblTheme(HBL) { TabbedLiveStandings(standings, emptyMap()) } }

        // Held a third of the way: both pages show, each with its own table.
        compose.onNodeWithText("Team Nord").performTouchInput { down(center); repeat(3) { moveBy(Offset(-60f, 0f)) } }
        // No up() follows the moves, so the drag never settles. The second tab's row can only
        // exist if the pager has composed the neighbouring page with its own table.
        compose.onNodeWithText("Team Süd").assertExists()
        compose.onNodeWithText("Team Nord").assertExists()
    }
}
