/*
 * Launches PlayerDetailsActivity with a player id and polls its PlayerDetailsViewModel until the
 * state leaves Loading. It then checks the header names and the personal facts on screen. The
 * expected age is computed from today's date, so it stays right as years pass; the other values
 * are fixed strings.
 */
package ag.obraria.android.livescore.ui.playerdetails

import ag.obraria.android.livescore.LivescoreApplication
import ag.obraria.android.livescore.mvvm.models.PlayerDetailsResult
import ag.obraria.android.livescore.mvvm.viewmodels.PlayerDetailsViewModel
import ag.obraria.android.livescore.stubs.StubServers
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.time.LocalDate
import java.time.Period
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Player details (J16): the activity opened for a player id shows that player from the league stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LivescoreApplication::class, qualifiers = "w360dp-h720dp-hdpi")
class PlayerDetailsActivityTest {
    companion object {
        @JvmField
        @ClassRule
        val stubs = StubServers("league", "datacore", "mdp", "feed", "ads", "consent")
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun showsThePlayerOfTheIntent() {
        val app = ApplicationProvider.getApplicationContext<LivescoreApplication>()
        val intent = Intent(app, PlayerDetailsActivity::class.java).putExtra("player_id", "p-landin")
        ActivityScenario.launch<PlayerDetailsActivity>(intent).use { scenario ->
            compose.waitUntil(20_000) {
                // onActivity runs its block on the main thread and returns afterwards, so state is
                // filled in before the check below.
                var state: PlayerDetailsResult? = null
                scenario.onActivity { state = ViewModelProvider(it)[PlayerDetailsViewModel::class.java].playerDetailsState.value }
                // Any state other than Loading ends the wait, a failure included; the assertions
                // that follow then decide.
                state !is PlayerDetailsResult.Loading
            }
            // Lets the composition catch up with the new state before its nodes are queried.
            compose.waitForIdle()
            assertTrue(compose.onAllNodesWithText("Landin", substring = true).fetchSemanticsNodes().isNotEmpty())
            // The header holds the names (and the photo) under the team bar.
            compose.onNodeWithText("Niklas").assertIsDisplayed()
            compose.onNodeWithText("Landin").assertIsDisplayed()
            // Age, height, weight and nationality of the stand-in's person (born 21.12.1988, Danish).
            val age = Period.between(LocalDate.of(1988, 12, 21), LocalDate.now()).years.toString()
            // Each value must show as its own text node. The age is the whole years between the
            // birth date and today, so a birthday not yet reached this year counts one year less.
            listOf(age, "200", "104", "Dänemark").forEach { compose.onNodeWithText(it).assertIsDisplayed() }
        }
    }
}
