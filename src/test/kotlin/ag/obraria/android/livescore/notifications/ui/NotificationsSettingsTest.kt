/*
 * Tests that the notification settings view model's mute switch and type switches are saved
 * through the sports SDK's notifications controller. They also check that a failed back-end call
 * leaves both the switches and the stored preferences unchanged. Each test configures and
 * initialises SRSDK and may subscribe team 2001 in the device preferences. It then hosts the view
 * model in a bare ComponentActivity and polls its Ready state. What was saved is read as team
 * 2001's event set from the controller's subscribed-teams flow. Failures come from pointing the
 * MDP host property at a closed port while the repository is called directly.
 */
package ag.obraria.android.livescore.notifications.ui

import ag.obraria.android.livescore.LivescoreApplication
import ag.obraria.android.livescore.notifications.NotificationItem
import ag.obraria.android.livescore.notifications.NotificationPreferences
import ag.obraria.android.livescore.notifications.NotificationSettingsViewModel
import ag.obraria.android.livescore.notifications.NotificationType
import ag.obraria.android.livescore.notifications.NotificationsState
import ag.obraria.android.livescore.stubs.StubServers
import ag.obraria.mdp.notifications.NotificationEventType
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import obraria.sdk.SRSDK
import obraria.sdk.configureSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Notification settings: the mute switch and the notification-type switches are saved through the
 * sports SDK's notifications controller against the MDP stand-in (the test gives the SDK its test app key).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LivescoreApplication::class)
class NotificationsSettingsTest {
    companion object {
        @JvmField
        @ClassRule
        val stubs = StubServers("league", "datacore", "cms", "mdp", "feed", "ott", "stories", "ads", "consent")
    }

    /**
     * Polls for up to 20 seconds and throws IllegalStateException naming what it awaited.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // Idling the main looper lets posted state updates run, and the short sleep gives
            // background coroutines real time.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The settings screen's view model in the scenario's activity, its state collected. */
    private fun settingsViewModel(scenario: ActivityScenario<ComponentActivity>): NotificationSettingsViewModel {
        lateinit var viewModel: NotificationSettingsViewModel
        scenario.onActivity { viewModel = ViewModelProvider(it)[NotificationSettingsViewModel::class.java] }
        // An empty collector in viewModelScope keeps state subscribed until the view model is
        // cleared, and the helpers below read state.value.
        viewModel.viewModelScope.launch { viewModel.state.collect {} }
        return viewModel
    }

    /**
     * Until the state is Ready this is empty, so muted() and started() return null and waitFor
     * keeps polling.
     */
    private fun NotificationSettingsViewModel.items() = (state.value as? NotificationsState.Ready)?.items.orEmpty()
    /**
     * Null when there is no MuteAll item, or more than one.
     */
    private fun NotificationSettingsViewModel.muted() =
        items().filterIsInstance<NotificationItem.MuteAll>().singleOrNull()?.isSelected
    private fun NotificationSettingsViewModel.started() = items().filterIsInstance<NotificationItem.MatchNotification>()
        .singleOrNull { it.type == NotificationType.Started }?.isSelected

    /** Runs [block] while the MDP host is a port nothing listens on. */
    private fun withUnreachableMdp(block: () -> Unit) {
        val mdp = System.getProperty("livescore.host.mdp")
        // Binding port 0 yields a free port, and closing it at once leaves that port with no
        // listener.
        val closedPort = java.net.ServerSocket(0).use { it.localPort }
        System.setProperty("livescore.host.mdp", "http://127.0.0.1:$closedPort")
        try {
            block()
        } finally {
            System.setProperty("livescore.host.mdp", mdp)
        }
    }

    private fun teamEvents() = runBlocking {
        // first() takes the controller's current map and returns team 2001's events, or null when
        // that team is not in it.
        SRSDK.notificationsController.getSubscribedTeamsFlow().first().entries.singleOrNull { it.key.id == 2001L }?.value
    }

    @Test
    fun muteAndTypeSwitchesAreSavedThroughTheNotificationsController() {
        configureSdk()
        assertTrue(runBlocking { SRSDK.initialize() })
        val app = ApplicationProvider.getApplicationContext<LivescoreApplication>()
        NotificationPreferences(app.devicePrefs).addTeamSubscription(2001)
        ActivityScenario.launch(ComponentActivity::class.java).use { scenario ->
            val viewModel = settingsViewModel(scenario)
            // Both conditions must hold before switching, so every change below starts from a
            // loaded, unmuted state with Started on.
            waitFor("settings") { viewModel.muted() == false && viewModel.started() == true }

            viewModel.onCheckMuteNotifications(true)
            waitFor("mute") { viewModel.muted() == true }
            // While everything is muted, team 2001 is absent from the controller's subscriptions.
            assertEquals(null, teamEvents())

            viewModel.onCheckMuteNotifications(false)
            waitFor("unmute") { viewModel.muted() == false }
            assertTrue(NotificationEventType.MATCH_STARTED in teamEvents()!!)

            viewModel.onCheckMatchNotificationType(false, NotificationType.Started)
            waitFor("type off") { viewModel.started() == false }
            val events = teamEvents()!!
            // Turning off Started removes only MATCH_STARTED and keeps MATCH_ENDED. The events are
            // printed if the check fails.
            assertTrue("$events", NotificationEventType.MATCH_STARTED !in events && NotificationEventType.MATCH_ENDED in events)
        }
    }

    /** Mute all while the MDP call fails: the stored mute state keeps its old value, as the switch does. */
    @Test
    fun failedMuteKeepsTheStoredMuteState() {
        configureSdk()
        assertTrue(runBlocking { SRSDK.initialize() })
        val app = ApplicationProvider.getApplicationContext<LivescoreApplication>()
        val prefs = NotificationPreferences(app.devicePrefs)
        ActivityScenario.launch(ComponentActivity::class.java).use { scenario ->
            val viewModel = settingsViewModel(scenario)
            waitFor("settings") { viewModel.muted() == false }

            withUnreachableMdp {
                // The repository is called inside runBlocking, so the failing request ends while
                // the unreachable host is still set.
                runBlocking { viewModel.notificationsSettingsRepository.updateMuteAllNotifications(true) }
            }
            // Idling lets any state change that follows the failure reach state.value before the
            // checks.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(false, viewModel.muted())
            // The check covers the stored preference as well as the view model's state.
            assertEquals(false, prefs.isAllMuted())
        }
    }

    /** Unmute and a type switch while the MDP host is unreachable: no crash, both switches keep their values. */
    @Test
    fun failedUnmuteAndTypeChangeKeepTheirValues() {
        configureSdk()
        assertTrue(runBlocking { SRSDK.initialize() })
        val app = ApplicationProvider.getApplicationContext<LivescoreApplication>()
        val prefs = NotificationPreferences(app.devicePrefs)
        prefs.addTeamSubscription(2001)
        ActivityScenario.launch(ComponentActivity::class.java).use { scenario ->
            val viewModel = settingsViewModel(scenario)
            waitFor("settings") { viewModel.muted() == false && viewModel.started() == true }
            viewModel.onCheckMuteNotifications(true)
            // Muting first gives the later failed unmute a value it must not revert.
            waitFor("mute") { viewModel.muted() == true }

            withUnreachableMdp {
                runBlocking {
                    viewModel.notificationsSettingsRepository.updateMuteAllNotifications(false)
                    // Both calls run against the closed port. A failure in either must not throw
                    // out of runBlocking.
                    viewModel.notificationsSettingsRepository.updateNotificationType(NotificationType.Started, false)
                }
            }
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(true, viewModel.muted())
            assertEquals(true, prefs.isAllMuted())
            assertEquals(true, viewModel.started())
            // The Started type stays enabled in the preferences as well as in the view model.
            assertEquals(true, prefs.isTypeEnabled(NotificationType.Started))
        }
    }
}
