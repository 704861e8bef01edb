/*
 * Renders InternalWebView inside HblTheme with an empty startUrl and checks that the no-data text
 * appears. The expected text is looked up through the activity's resources, so the check does not
 * depend on the wording of no_data.
 */
package ag.obraria.android.livescore.ui.webview

import ag.obraria.android.livescore.R
import ag.obraria.android.livescore.mvvm.models.competition.HBL
import ag.obraria.android.livescore.ui.theme.HblTheme
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Empty states: a web page without an address shows the no-data screen and no web view. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InternalWebViewTest {
    /**
     * Launches a ComponentActivity for setContent and gives the test access to it for resource
     * lookups.
     */
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun pageWithoutAddressShowsNoData() {
        compose.setContent { HblTheme(HBL) { InternalWebView(startUrl = "") } }
        // assertExists only checks that the node is in the semantics tree, not that it is visible
        // on screen.
        compose.onNodeWithText(compose.activity.getString(R.string.no_data)).assertExists()
    }
}
