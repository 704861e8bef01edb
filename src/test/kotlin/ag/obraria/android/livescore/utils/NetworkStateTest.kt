/*
 * Drives the network callbacks registered with the Robolectric ConnectivityManager shadow and
 * checks how LivescoreApplication.networkState follows them. It loses the network, then reports
 * capabilities without the internet capability, then with it. All three steps share one network
 * and one callback list and run in this order, so each assertion sees the state the previous
 * callback left behind.
 */
package ag.obraria.android.livescore.utils

import ag.obraria.android.livescore.LivescoreApplication
import ag.obraria.android.livescore.stubs.StubServers
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Network state: the monitor the app registers at start follows the system's network callbacks into
 * the app's connection state, which the home shell reads for its offline screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LivescoreApplication::class)
class NetworkStateTest {
    /**
     * The rule is a static field through JvmField, as JUnit requires for a ClassRule, so it runs
     * once for the whole class. It names each back end the application may contact.
     */
    companion object {
        @JvmField
        @ClassRule
        val stubs = StubServers("league", "datacore", "cms", "mdp", "feed", "ott", "stories", "ads", "consent")
    }

    @Test
    fun lostAndRegainedNetworkReachTheAppState() {
        val app = ApplicationProvider.getApplicationContext<LivescoreApplication>()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Fails at once with a NullPointerException if the shadow reports no active network.
        val network = cm.activeNetwork!!
        // Every registered callback is driven, not only one, so the assertions show only that at
        // least one of them feeds networkState.
        val callbacks = shadowOf(cm).networkCallbacks

        callbacks.forEach { it.onLost(network) }
        assertEquals(ConnectionState.DISCONNECTED, app.networkState.value)
        assertEquals(true, app.networkState.value.isDisconnectedOrNull())

        // Capabilities created empty lack NET_CAPABILITY_INTERNET, so a network that is still
        // present but has no internet must keep the state DISCONNECTED.
        val noInternet = ShadowNetworkCapabilities.newInstance()
        callbacks.forEach { it.onCapabilitiesChanged(network, noInternet) }
        assertEquals(ConnectionState.DISCONNECTED, app.networkState.value)

        // Adding only the internet capability is enough to move the state to CONNECTED.
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        callbacks.forEach { it.onCapabilitiesChanged(network, internet) }
        assertEquals(ConnectionState.CONNECTED, app.networkState.value)
    }
}
