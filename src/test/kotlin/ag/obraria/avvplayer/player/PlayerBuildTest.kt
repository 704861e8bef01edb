package ag.obraria.avvplayer.player

import ag.obraria.android.livescore.stubs.StubServers
import ag.obraria.avvplayer.R
import ag.obraria.avvplayer.authorization.EmptyAuthorizationProvider
import ag.obraria.avvplayer.config.AVVConfigUrl
import ag.obraria.avvplayer.player.licencing.AVVLicence
import ag.obraria.avvplayer.player.modes.PlayerMode
import ag.obraria.avvplayer.player.settings.PlayerSettings
import ag.obraria.avvplayer.player.states.ErrorState
import ag.obraria.avvplayer.player.states.InitState
import ag.obraria.avvplayer.player.states.PlayerStateInfo
import ag.obraria.avvplayer.player.states.PlayerStateListener
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * The app's video screens build the player with AVVPlayerBuilder and load a video config from the
 * OTT back end. With the licence the app activates (no key can be verified), the player stops at
 * its licence gate: it shows the licence error and fetches no config, so nothing plays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerBuildTest {
    private val requests: File = File.createTempFile("ott", ".log")

    @get:Rule
    val stubs = StubServers("ott", log = requests)

    @Test
    fun builtPlayerStopsAtTheLicenceGate() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        PlayerSettings.getInstance().activateLicence(
            AVVLicence.AVVLicenceBuilder(activity, "YOUR-AVV-LICENCE-KEY")
                .setDomain("ott.streaming-partner.example").build()
        )
        val container = FrameLayout(activity)
        activity.setContentView(container)

        val player = AVVPlayerBuilder(activity).setPlayerContainer(container).build()
        val states = mutableListOf<PlayerStateInfo>()
        player.addStateListener(object : PlayerStateListener {
            override fun onStateChanged(state: PlayerStateInfo) {
                states += state
            }
        })
        player.loadConfigWithHooks(
            AVVConfigUrl(stubs.url("ott") + "/api/v2/content/9107/player-setting"),
            null,
            EmptyAuthorizationProvider()
        )
        // The player view joins the container inline and starts once it has a size.
        assertEquals(PlayerMode.INLINE, player.getModeController().getLayout())
        container.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(608, View.MeasureSpec.EXACTLY)
        )
        container.layout(0, 0, 1080, 608)
        shadowOf(Looper.getMainLooper()).idle()

        val error = states.filterIsInstance<ErrorState>().single().error
        assertEquals(103, error.internalErrorCode)
        assertTrue(error.technicalDescription.contains("ott.streaming-partner.example"))
        assertFalse(states.contains(InitState.LOADING_CONFIG))
        assertTrue(player.isPaused)
        // The error layer shows the licence message; the config was never requested.
        val shown = container.findViewById<TextView>(R.id.errorMessageTextView)
        assertEquals(activity.getString(R.string.avv_error_103), shown.text.toString())
        stubs.stop()
        assertFalse(requests.readText().contains("player-setting"))
        player.release(true)
    }
}
