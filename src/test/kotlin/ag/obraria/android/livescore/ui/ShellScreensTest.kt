package ag.obraria.android.livescore.ui

import ag.obraria.android.livescore.mvvm.models.competition.HBL
import ag.obraria.android.livescore.ui.theme.HblTheme
import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The home shell's error and offline pages, in the competition theme. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShellScreensTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun sdkInitErrorScreenRetries() {
        // Counts calls of the retry lambda passed to SdkInitErrorScreen.
        var retries = 0
        compose.setContent { HblTheme(HBL) { SdkInitErrorScreen { retries++ } } }
        compose.onNodeWithText("The data could not be loaded.").assertExists()
        compose.onNodeWithText("Try again").performClick()
        compose.onNodeWithText("Try again").performClick()
        // Two clicks must give exactly 2: each tap runs the callback once, and the button can
        // still be found after a retry.
        assertEquals(2, retries)
    }

    @Test
    fun offlineScreenTellsSo() {
        // HblTheme gets null instead of a competition, so the offline page has to render without
        // one.
        compose.setContent { HblTheme(null) { NoConnectionScreen() } }
        compose.onNodeWithText("No internet connection. Please check your connection.").assertExists()
    }
}
