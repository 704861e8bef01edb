package obraria.sdk

import ag.obraria.android.livescore.stubs.StubServers
import ag.obraria.mdp.notifications.NotificationEventType
import ag.obraria.sdk.model.PlaceholderModel
import ag.obraria.sdk.model.SportType
import android.app.Application
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** SDK start-up against the MDP and feed stand-ins (device login, settings, app settings, feed config), then a push subscription. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SRSDKInitTest {
    companion object {
        // Started once for the class: the SDK reads the MDP host when it is first used.
        @JvmField @ClassRule val stubs = StubServers("mdp", "feed")
    }

    @Before
    fun configure() = configureSdk()

    @Test
    fun initializeLogsInAndTakesTheSettings() = runBlocking {
        assertTrue(SRSDK.initialize())
        assertTrue(SRSDK.isInitialised)
        assertEquals("hbl", SRSDK.appSettings["lmt_client_hbl"])
        assertEquals("true", SRSDK.appSettings["goal_of_the_month"])
        val feed = SRSDK.fishnetConfig.value
        assertNotNull(feed)
        assertEquals("hbl", feed!!.clientId)
        assertEquals(stubs.url("feed"), feed.getBaseUrl(false, false, false).first)
    }

    @Test
    fun subscribedTeamIsListedWithItsEvent() = runBlocking {
        // Period scores are among the events a handball team can be subscribed to.
        assertTrue(SRSDK.initialize())
        val team = PlaceholderModel.team(2001, SportType.HANDBALL)
        assertTrue(SRSDK.notificationsController.subscribeAsFlow(team, NotificationEventType.PERIOD_SCORE).first())
        val teams = SRSDK.notificationsController.getSubscribedTeamsFlow().first()
        val events = teams.entries.single { it.key.id == 2001L }.value
        assertTrue(NotificationEventType.PERIOD_SCORE in events)
    }

    @Test
    fun feedRequestWaitingOnAFailedInitialisationGetsAnError() = runBlocking {
        // A request made while another caller's initialisation runs waits for it; that initialisation then fails.
        SRSDK.fishnetConfig.value = null
        SRSDK.startInit()
        val stats = async { runCatching { SRSDK.seasonController.getUniqueTeamStats(118691).first() } }
        delay(100)
        SRSDK.failInit()
        val result = withTimeoutOrNull(5_000) { stats.await() }
        stats.cancel()
        assertNotNull(result?.exceptionOrNull())
        assertTrue(SRSDK.initialize())
    }
}
