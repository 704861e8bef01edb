package ag.obraria.android.livescore

import ag.obraria.android.livescore.stubs.StubServers
import ag.obraria.android.livescore.utils.ActivityNameTracker
import ag.obraria.android.livescore.utils.ConnectionState
import ag.obraria.avvplayer.player.licencing.LicencePrefs
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * App start (J1): LivescoreApplication.onCreate against the stand-ins builds and injects the graph, keeps one app
 * id, starts Firebase from the app's options (push messaging included), hands the network monitor's state on,
 * activates the player licence (refused: it cannot be verified) and registers the activity-name tracker.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LivescoreApplication::class)
class AppStartTest {
    companion object {
        @JvmField
        @ClassRule
        val stubs = StubServers("league", "datacore", "cms", "mdp", "feed", "ott", "stories", "ads", "consent")
    }

    @Test
    fun startWiresTheAppAndKeepsTheLicenceCheck() {
        val app = ApplicationProvider.getApplicationContext<LivescoreApplication>()
        val appId = app.devicePrefs.getString("preferences_app_uuid", "")
        assertTrue(!appId.isNullOrEmpty())
        assertEquals("livescore-android", FirebaseApp.getInstance().options.projectId)
        FirebaseMessaging.getInstance()
        assertSame(app.netStateHelper.getNetworkState(), app.networkState)
        assertEquals(ConnectionState.CONNECTED, app.networkState.value)

        val licence = LicencePrefs.getLicence(app)
        assertFalse(licence.isValid)
        assertTrue(licence.message, licence.message.contains("ott.streaming-partner.example"))

        repeat(2) { Robolectric.buildActivity(ComponentActivity::class.java).setup() }
        assertEquals("ComponentActivity", ActivityNameTracker.previousActivityName)
    }
}
