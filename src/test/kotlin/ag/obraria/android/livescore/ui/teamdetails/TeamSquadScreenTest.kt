package ag.obraria.android.livescore.ui.teamdetails

import ag.obraria.android.livescore.LivescoreApplication
import ag.obraria.android.livescore.mvvm.models.TeamDetailsResult
import ag.obraria.android.livescore.mvvm.models.competition.HBL
import ag.obraria.android.livescore.mvvm.viewmodels.TeamDetailsViewModel
import ag.obraria.android.livescore.stubs.StubServers
import ag.obraria.android.livescore.ui.playerdetails.PlayerDetailsActivity
import ag.obraria.android.livescore.ui.theme.HblTheme
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Team squad (J15): the squad of a team loaded from the league stand-in, by position; a tap opens the player. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LivescoreApplication::class)
class TeamSquadScreenTest {
    companion object {
        @JvmField
        @ClassRule
        val stubs = StubServers("league", "datacore", "mdp", "feed", "ads", "consent")
    }

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun showsTheSquadAndOpensAPlayer() {
        val viewModel = ViewModelProvider(compose.activity)[TeamDetailsViewModel::class.java]
        viewModel.load("e1-kiel")
        compose.setContent {
            HblTheme(HBL) {
                (viewModel.details.collectAsState().value as? TeamDetailsResult.Ready)?.let { TeamSquad(squadData = it.teamDetailsData.squad) }
            }
        }
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Goalkeeper").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Landin Niklas").performClick()
        val started = shadowOf(compose.activity).nextStartedActivity
        assertEquals(PlayerDetailsActivity::class.java.name, started.component?.className)
        assertEquals("p-landin", started.getStringExtra("player_id"))
    }
}
