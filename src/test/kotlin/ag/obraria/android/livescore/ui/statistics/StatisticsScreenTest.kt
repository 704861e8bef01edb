/*
 * Shows StatisticsScreen with a StatisticsViewModel taken from the activity's store, so the test
 * and the screen share one instance. After the player leaders appear, the test calls showEntity
 * for goalkeepers, then teams, then players. Each time, waitForLeaders waits until the count of
 * non-empty tabs matches and every one has the requested type. Finally, a tap on a leader row must
 * start TeamDetailsActivity with a team id.
 */
package ag.obraria.android.livescore.ui.statistics

import ag.obraria.android.livescore.LivescoreApplication
import ag.obraria.android.livescore.mvvm.models.TournamentStatisticsType
import ag.obraria.android.livescore.mvvm.models.competition.HBL
import ag.obraria.android.livescore.mvvm.models.statistics.StatisticTab
import ag.obraria.android.livescore.mvvm.models.statistics.StatisticsEntityType
import ag.obraria.android.livescore.mvvm.viewmodels.StatisticsViewModel
import ag.obraria.android.livescore.stubs.StubServers
import ag.obraria.android.livescore.ui.teamdetails.TeamDetailsActivity
import ag.obraria.android.livescore.ui.theme.HblTheme
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Statistics page (J5): the leaders of the active competition from the league stand-in; a row opens its team. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LivescoreApplication::class)
class StatisticsScreenTest {
    companion object {
        @JvmField
        @ClassRule
        val stubs = StubServers("league", "datacore", "mdp", "feed", "ads", "consent")
    }

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun showsTheLeadersAndOpensTheirTeam() {
        val viewModel = ViewModelProvider(compose.activity)[StatisticsViewModel::class.java]
        compose.setContent { HblTheme(HBL) { StatisticsScreen(viewModel, compose.activity, false) {} } }
        // The statistics flow waits on the main looper's clock, which Robolectric moves only when told.
        compose.waitUntil(30_000) {
            // Each poll moves the paused main looper 200 ms forward and runs any delayed work due
            // by then. Without this the flow's wait would never end, and waitUntil would time out
            // after 30 seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            compose.onAllNodesWithText("Gidsel Mathias").fetchSemanticsNodes().isNotEmpty()
        }

        // Every statistic of the players has its leaders from the stand-in's season records; then the header's switch
        // shows the goalkeepers' and the teams' (7 + 8 statistics of players, 8 of teams).
        assertEquals(7, leaders(viewModel).size)
        compose.onNodeWithText("Ingi Magnússon Ómar").assertExists()
        viewModel.showEntity(StatisticsEntityType.GOALKEEPER)
        // Eight goalkeeper tabs with stats are expected; the first entry of each tab is read as
        // its leader.
        val keepers = waitForLeaders(viewModel, StatisticsEntityType.GOALKEEPER, 8)
        assertEquals("Milosavljev Dejan", keepers.first().stats!!.first().title)
        // The played-time tab is picked by type, and single fails if it is missing or appears
        // twice.
        assertEquals("60", keepers.single { it.type == TournamentStatisticsType.GoalkeeperPlayedTime }.stats!!.first().statsValue)
        viewModel.showEntity(StatisticsEntityType.TEAM)
        assertEquals("Füchse Berlin", waitForLeaders(viewModel, StatisticsEntityType.TEAM, 8).first().stats!!.first().title)
        // Switching back to players before the tap means the tapped row comes from the restored
        // player list.
        viewModel.showEntity(StatisticsEntityType.PLAYER)
        waitForLeaders(viewModel, StatisticsEntityType.PLAYER, 7)

        compose.onNodeWithText("Gidsel Mathias").performClick()
        val started = shadowOf(compose.activity).nextStartedActivity
        assertEquals(TeamDetailsActivity::class.java.name, started.component?.className)
        assertEquals("e3-berlin", started.getStringExtra("team_id"))
    }

    /**
     * Tabs whose stats are null or empty are dropped, so only statistics with at least one leader
     * count. A null statistics value yields an empty list.
     */
    private fun leaders(viewModel: StatisticsViewModel) = viewModel.statistics.value.orEmpty().filter { !it.stats.isNullOrEmpty() }

    private fun waitForLeaders(viewModel: StatisticsViewModel, type: StatisticsEntityType, count: Int): List<StatisticTab> {
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            // Both count and type must hold. Just after showEntity the list may still hold the
            // previous entity's tabs, and their count alone could match: 8 goalkeeper tabs and 8
            // team tabs would pass a count-only check.
            leaders(viewModel).let { it.size == count && it.all { tab -> tab.entityType == type } }
        }
        return leaders(viewModel)
    }
}
