/*
 * Launches TeamDetailsActivity with a team id and polls its TeamDetailsViewModel until a Ready
 * result for that id arrives. It then checks the header, the squad data held in the view model and
 * the squad tab on screen. Tapping a player must start PlayerDetailsActivity with that player's
 * id, and the coach's name must be reachable by scrolling the vertically scrollable node.
 */
package ag.obraria.android.livescore.ui.teamdetails

import ag.obraria.android.livescore.LivescoreApplication
import ag.obraria.android.livescore.mvvm.models.TeamDetailsResult
import ag.obraria.android.livescore.mvvm.viewmodels.TeamDetailsViewModel
import ag.obraria.android.livescore.stubs.StubServers
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import ag.obraria.android.livescore.ui.playerdetails.PlayerDetailsActivity
import java.time.Duration
import java.time.LocalDate
import java.time.Period
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Team details (J15): the activity opened for a team id shows the team and, on its squad tab, its players; a tap opens the player. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LivescoreApplication::class)
class TeamDetailsActivityTest {
    companion object {
        @JvmField
        @ClassRule
        val stubs = StubServers("league", "datacore", "mdp", "feed", "ads", "consent")
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun showsTheTeamAndItsSquad() {
        val app = ApplicationProvider.getApplicationContext<LivescoreApplication>()
        val intent = Intent(app, TeamDetailsActivity::class.java).putExtra("team_id", "e1-kiel")
        ActivityScenario.launch<TeamDetailsActivity>(intent).use { scenario ->
            // The details of the empty start id may come first; wait for the team's own.
            compose.waitUntil(20_000) {
                // The main looper is advanced 200 ms per poll so delayed loading work can run; the
                // poll gives up after 20 seconds.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                var state: TeamDetailsResult? = null
                // onActivity runs the read on the main thread and returns afterwards, so state is
                // filled in before the id is compared.
                scenario.onActivity { state = ViewModelProvider(it)[TeamDetailsViewModel::class.java].details.value }
                (state as? TeamDetailsResult.Ready)?.teamDetailsData?.id == "e1-kiel"
            }
            compose.onNodeWithText("THW KIEL").assertExists()
            // The flags come from the crest host (the feed stand-in), not from the code's own host.
            scenario.onActivity {
                // The cast relies on the wait above having ended on a Ready value; any other state
                // would throw a ClassCastException here.
                val squad = (ViewModelProvider(it)[TeamDetailsViewModel::class.java].details.value as TeamDetailsResult.Ready)
                    .teamDetailsData.squad
                // players maps groups to lists. The first player of the first group is checked,
                // and its flag URL must be built on the feed stub's base URL.
                assertEquals("${stubs.url("feed")}/ls/crest/medium/dk.png", squad.players.values.first().first().countryFlagUrl)
            }
            // Case-insensitive substring matching finds the tab label even when it is in all
            // capitals or carries extra text.
            compose.onNodeWithText("Squad", substring = true, ignoreCase = true).performClick()
            // The squad list composes only after the tab switch, so up to 5 seconds are allowed
            // for the player row to appear.
            compose.waitUntil(5_000) { compose.onAllNodesWithText("Landin Niklas").fetchSemanticsNodes().isNotEmpty() }
            // The players' ages (the stand-in's persons).
            compose.onNodeWithText(Period.between(LocalDate.of(1988, 12, 21), LocalDate.now()).years.toString()).assertExists()

            compose.onNodeWithText("Landin Niklas").performClick()
            scenario.onActivity {
                // Read inside onActivity because the shadow belongs to the scenario's own activity
                // instance.
                val started = shadowOf(it).nextStartedActivity
                assertEquals(PlayerDetailsActivity::class.java.name, started.component?.className)
                assertEquals("p-landin", started.getStringExtra("player_id"))
            }
            // Below the players, the coach by name (the stand-in's roles and persons).
            compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
                .performScrollToNode(hasText("Jícha Filip"))
        }
    }
}
