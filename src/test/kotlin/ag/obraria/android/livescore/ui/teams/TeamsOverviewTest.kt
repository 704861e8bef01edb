/*
 * Shows TeamsOverview in a ComponentActivity with a TeamsViewModel from the activity's store. It
 * waits up to 20 seconds for the teams loaded from the stub servers and checks that a second team
 * is listed. It then taps one team and reads the started intent from the activity's shadow: the
 * intent must target TeamDetailsActivity and carry that team's id as team_id.
 */
package ag.obraria.android.livescore.ui.teams

import ag.obraria.android.livescore.LivescoreApplication
import ag.obraria.android.livescore.mvvm.models.competition.HBL
import ag.obraria.android.livescore.mvvm.viewmodels.TeamsViewModel
import ag.obraria.android.livescore.stubs.StubServers
import ag.obraria.android.livescore.ui.teamdetails.TeamDetailsActivity
import ag.obraria.android.livescore.ui.theme.HblTheme
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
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

/** Teams page (J7): the teams of the active competition from the league stand-in; a tap opens the team. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LivescoreApplication::class)
class TeamsOverviewTest {
    companion object {
        /**
         * Unlike the legal and news tests, this list names no cms, ott or stories server.
         */
        @JvmField
        @ClassRule
        val stubs = StubServers("league", "datacore", "mdp", "feed", "ads", "consent")
    }

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun listsTheTeamsAndOpensOne() {
        val viewModel = ViewModelProvider(compose.activity)[TeamsViewModel::class.java]
        compose.setContent { HblTheme(HBL) { TeamsOverview(viewModel) } }
        compose.waitUntil(20_000) { compose.onAllNodesWithText("THW Kiel").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("SC Magdeburg").assertExists()

        compose.onNodeWithText("THW Kiel").performClick()
        // nextStartedActivity is null if the tap started nothing; the next line would then fail
        // with a NullPointerException rather than an assertion message.
        val started = shadowOf(compose.activity).nextStartedActivity
        assertEquals(TeamDetailsActivity::class.java.name, started.component?.className)
        assertEquals("e1-kiel", started.getStringExtra("team_id"))
    }
}
