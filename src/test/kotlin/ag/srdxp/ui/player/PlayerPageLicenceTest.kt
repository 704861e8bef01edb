/*
 * Exercises the player page with a test Application whose white-label graph has only presentation
 * and UI components. Reading core or domain throws. The view model factory always builds a
 * PlayerPageViewModel over NoPages and CreatePlayerPageUseCaseImpl. One test drives that view
 * model directly and checks its toolbar state. The other activates an AVV licence and starts
 * SRDxpPlayerActivity with the video extras. It lays the window out at 1080 by 1920, checks the
 * shown error text, and then reads the ott server's request log for player-setting calls.
 */
package ag.srdxp.ui.player

import ag.obraria.android.livescore.stubs.StubServers
import ag.obraria.avvplayer.R as AvvR
import ag.obraria.avvplayer.player.licencing.AVVLicence
import ag.obraria.avvplayer.player.settings.PlayerSettings
import ag.srdxp.core.SRDxpCore
import ag.srdxp.domain.SRDxpDomain
import ag.srdxp.domain.page.GetPageUseCase
import ag.srdxp.domain.page.entity.Page
import ag.srdxp.domain.player.CreatePlayerPageUseCaseImpl
import ag.srdxp.presentation.SRDxpPresentation
import ag.srdxp.presentation.SRDxpSchedulers
import ag.srdxp.presentation.player.PlayerPageViewModel
import ag.srdxp.ui.SRDxpUIComponents
import ag.srdxp.ui.SRDxpWhiteLabelApplication
import ag.srdxp.ui.activities.DefaultSRDxpFrontend
import ag.srdxp.ui.activities.player.SRDxpPlayerActivity
import ag.srdxp.ui.appearance.theme.SRDxpComposeTheme
import ag.srdxp.ui.values.SRDxpAppStrings
import ag.srdxp.ui.values.impl.WelcomeScreenConfig
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * The content framework's player page (SRDxpPlayerActivity with a video config URL) builds the AVV
 * player through AVVPlayerBuilder with its own controls overlay; with the licence the app gives,
 * the player shows the licence error and asks the OTT back end for no config.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayerPageLicenceTest.App::class)
class PlayerPageLicenceTest {
    /**
     * The ott stub writes its requests here; the licence test reads it at the end.
     */
    private val requests: File = File.createTempFile("ott", ".log")

    /**
     * An instance rule, so each test gets its own ott server.
     */
    @get:Rule
    val stubs = StubServers("ott", log = requests)

    /** The white-label graph the player page reads: only the player page's view model is made. */
    class App : Application(), SRDxpWhiteLabelApplication {
        // Any code path that reaches core or domain fails the test with this message.
        override val core: SRDxpCore get() = error("no core in this test")
        override val domain: SRDxpDomain get() = error("no domain in this test")
        override val presentation: SRDxpPresentation = object : SRDxpPresentation {
            override val logging = false
            override val schedulers = SRDxpSchedulers.default()
            // The factory ignores modelClass; the unchecked cast holds only when a
            // PlayerPageViewModel is requested.
            override val viewModelFactory = object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    PlayerPageViewModel(NoPages, CreatePlayerPageUseCaseImpl(), null, schedulers) as T
            }
        }
        // Lazy, so the components are built on first read rather than with the application.
        override val uiComponents: SRDxpUIComponents by lazy {
            SRDxpUIComponents(
                DefaultSRDxpFrontend(0),
                object : SRDxpAppStrings {
                    override val logoutAlertMessage = ""
                    override val logoutAlertTitle = ""
                    override val logoutAlertPositiveButtonText = ""
                    override val logoutAlertNegativeButtonText = ""
                },
                object : WelcomeScreenConfig {
                    // Returns false, so the player page never asks for the welcome screen.
                    override fun shouldShow() = false
                },
                SRDxpComposeTheme(),
            )
        }
    }

    object NoPages : GetPageUseCase {
        /**
         * Every slug fails, in both the Rx and the suspend form, with the slug as the message.
         */
        override fun fetch(slug: String): Single<Page> = Single.error(IllegalStateException(slug))
        override suspend fun fetchSuspended(slug: String): Result<Page> = Result.failure(IllegalStateException(slug))
    }

    @Test
    fun playerPageToolbarStopsLoadingOnceThePageIsThere() {
        val viewModel = PlayerPageViewModel(NoPages, CreatePlayerPageUseCaseImpl(), null, SRDxpSchedulers.default())
        // Points the view model at the ott stub's player-setting URL for video 9107 with the title
        // "Highlights".
        viewModel.loadPlayerFromVideoConfig(stubs.url("ott") + "/api/v2/content/9107/player-setting", 9107, "Highlights", false)
        shadowOf(Looper.getMainLooper()).idle()
        // Once the looper has idled, loading is over and the title is the one passed in.
        assertEquals(false, viewModel.toolbarState.value!!.isLoading)
        assertEquals("Highlights", viewModel.toolbarState.value!!.title)
    }

    @Test
    fun playerPageStopsAtTheLicenceGate() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Activated before the activity starts, so the player is built with this licence.
        PlayerSettings.getInstance().activateLicence(
            AVVLicence.AVVLicenceBuilder(app, "YOUR-AVV-LICENCE-KEY")
                .setDomain("ott.streaming-partner.example").build()
        )
        val intent = Intent(app, SRDxpPlayerActivity::class.java)
            .putExtra("videoConfigUrl", stubs.url("ott") + "/api/v2/content/9107/player-setting")
            .putExtra("videoId", 9107)
            .putExtra("title", "Highlights")
        val activity = Robolectric.buildActivity(SRDxpPlayerActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        // Gives the decor view an exact 1080 by 1920 size and lays it out; the looper is pumped
        // again afterwards so work posted during layout runs before the lookup.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()

        val shown = root.findViewById<TextView>(AvvR.id.errorMessageTextView)
        // The player shows the text of its avv_error_103 string resource.
        assertEquals(activity.getString(AvvR.string.avv_error_103), shown.text.toString())
        // The server stops before its log is read; no player-setting request may have reached it.
        stubs.stop()
        assertFalse(requests.readText().contains("player-setting"))
    }
}
