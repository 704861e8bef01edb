package ag.obraria.android.livescore.ui.home

import ag.obraria.android.livescore.LivescoreApplication
import ag.obraria.android.livescore.stubs.StubServers
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import obraria.sdk.SRSDK
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * Home shell (J2) on the start path: with no SDK app key in the tree the sports SDK cannot start, so the launcher
 * shows its SDK-init error screen after the retries; its retry button runs the init again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LivescoreApplication::class, qualifiers = "w360dp-h720dp-hdpi")
class HomeShellTest {
    companion object {
        @JvmField
        @ClassRule
        val stubs = StubServers("league", "datacore", "cms", "mdp", "feed", "ott", "stories", "ads", "consent")
    }

    /** No app key: a key another test gave the SDK object is dropped before the activity starts. */
    @get:Rule(order = 0)
    val noAppKey = object : ExternalResource() {
        override fun before() {
            SRSDK.srsdkConfig = null
            SRSDK.loggingEnabled.value = true
        }
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<HomeActivity>()

    private fun failedInits() = ShadowLog.getLogsForTag("SRSDK").count { "Config was not created" in it.msg }

    private fun errorScreenShown() = compose.onAllNodesWithText("Try again").fetchSemanticsNodes().isNotEmpty()

    @Test
    fun failedSdkInitShowsTheErrorScreenWhoseRetryInitsAgain() {
        compose.waitUntil(20_000) { errorScreenShown() }
        compose.onNodeWithText("The data could not be loaded.").assertExists()

        val before = failedInits()
        compose.onNodeWithText("Try again").performClick()
        compose.waitUntil(20_000) { failedInits() > before && errorScreenShown() }
    }
}
