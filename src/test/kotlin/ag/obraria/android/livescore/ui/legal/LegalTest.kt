/*
 * Checks that tapping the row labelled "E-mail" on the Legal composable starts a chooser that
 * wraps a send intent. The test replaces HomeActivity's content with Legal themed by
 * HblTheme(HBL), clicks the row, then reads the started intent from the activity's shadow and
 * unwraps the inner intent from the chooser's EXTRA_INTENT.
 */
package ag.obraria.android.livescore.ui.legal

import ag.obraria.android.livescore.LivescoreApplication
import ag.obraria.android.livescore.mvvm.models.competition.HBL
import ag.obraria.android.livescore.stubs.StubServers
import ag.obraria.android.livescore.ui.home.HomeActivity
import ag.obraria.android.livescore.ui.theme.HblTheme
import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Legal page: the imprint's mail row opens a chooser for a mail to the contact address. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LivescoreApplication::class, qualifiers = "w360dp-h720dp-hdpi")
class LegalTest {
    companion object {
        @JvmField
        @ClassRule
        val stubs = StubServers("league", "datacore", "cms", "mdp", "feed", "ott", "stories", "ads", "consent")
    }

    @get:Rule
    val compose = createAndroidComposeRule<HomeActivity>()

    @Test
    fun mailRowOpensAMailChooser() {
        // setContent must run on the UI thread; it replaces whatever HomeActivity had composed
        // with the legal page alone.
        compose.runOnUiThread { compose.activity.setContent { HblTheme(HBL) { Legal(compose.activity) } } }
        compose.onNodeWithText("E-mail").performClick()
        val chooser = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(listOf("E-mail"), send.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
    }
}
