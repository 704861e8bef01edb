package ag.obraria.android.livescore.ui.statistics

import ag.obraria.android.livescore.LivescoreApplication
import ag.obraria.android.livescore.mvvm.models.competition.HBL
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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            compose.onAllNodesWithText("Gidsel Mathias").fetchSemanticsNodes().isNotEmpty()
        }

        compose.onNodeWithText("Gidsel Mathias").performClick()
        val started = shadowOf(compose.activity).nextStartedActivity
        assertEquals(TeamDetailsActivity::class.java.name, started.component?.className)
        assertEquals("e3-berlin", started.getStringExtra("team_id"))
    }
}
