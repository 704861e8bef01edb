/*
 * Drives the video launch end to end. A host activity calls PlayerCreateHelper.launchWithVideo,
 * and the captured intent is used to build HblPlayerActivity. After a layout pass, the player's
 * error text view must show avv_error_103. The stub servers get a temp file as their log, and the
 * test finally reads that file to show the player-setting path for content 9107 was never
 * requested.
 */
package ag.obraria.android.livescore.ui.player

import ag.obraria.android.livescore.LivescoreApplication
import ag.obraria.android.livescore.stubs.StubServers
import ag.obraria.avvplayer.R as AvvR
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * Video (J17): PlayerCreateHelper.launchWithVideo opens HblPlayerActivity with the video's extras; the
 * activity hands the config URL to the AVV player it builds, and with the licence the app gives the player
 * stops at its licence error without asking the OTT back end for the player setting.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LivescoreApplication::class)
class HblPlayerLicenceTest {
    companion object {
        /**
         * Held in the companion so that the class rule below can be built with it as its log.
         */
        private val requests: File = File.createTempFile("ott", ".log")

        @JvmField
        @ClassRule
        val stubs = StubServers("league", "datacore", "cms", "mdp", "feed", "ott", "stories", "ads", "consent", log = requests)
    }

    @Test
    fun videoLaunchReachesTheLicenceRefusal() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        PlayerCreateHelper.launchWithVideo(
            host, stubs.url("ott") + "/api/v2/content/9107/player-setting", 9107, true, "Highlights"
        )
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(HblPlayerActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(HblPlayerActivity::class.java, intent).setup().get()
        // Runs whatever the activity posted to the main looper during setup, before the views are
        // measured.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        // Robolectric gives the decor view no size by itself. An exact 1080 x 1920 measure and
        // layout lets the player's views lay out, and the second idle runs work posted by that
        // pass.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()

        val shown = root.findViewById<TextView>(AvvR.id.errorMessageTextView)
        assertEquals(activity.getString(AvvR.string.avv_error_103), shown.text.toString())
        assertFalse(requests.readText().contains("/9107/player-setting"))
    }
}
