/*
 * Translates ConnectivityManager callbacks into ConnectionState values pushed into the monitor's
 * state holder. onAvailable reports CONNECTED only after a two-second delay, which a later
 * onAvailable or onLost cancels. Capability changes, losing, lost and unavailable events set the
 * state directly. pendingTimer is the only shared state, guarded by this callback's own lock.
 */
package ag.obraria.android.livescore.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import java.util.Timer
import java.util.TimerTask
import obraria.sdk.SRSDK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NetworkStateCallback(private val context: Context, private val monitor: NetworkStateMonitor) :
    ConnectivityManager.NetworkCallback() {

    /**
     * The single timer still allowed to report CONNECTED; it is read and replaced only while
     * holding this callback's lock.
     */
    private var pendingTimer: Timer? = null

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        // Daemon timer, so a pending report does not keep the process alive.
        val timer = Timer(true)
        synchronized(this) {
            // Cancelling the older timer means back-to-back onAvailable calls yield one CONNECTED
            // report, two seconds after the last call.
            pendingTimer?.cancel()
            pendingTimer = timer
        }
        timer.schedule(object : TimerTask() {
            override fun run() {
                synchronized(this@NetworkStateCallback) {
                    // The identity check drops a firing that was superseded, or cleared by onLost,
                    // after run had already started.
                    if (pendingTimer === timer) {
                        pendingTimer = null
                        monitor.getNetworkState().setValue(ConnectionState.CONNECTED)
                    }
                }
                // Each timer runs one task, and cancelling it ends its thread.
                timer.cancel()
            }
        }, 2000)
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            // SDK initialisation runs off the callback thread once a network reports internet
            // capability, while the state is set right away without the delay.
            GlobalScope.launch(Dispatchers.IO) {
                if (!SRSDK.isInitialised) {
                    SRSDK.initialize()
                }
            }
            monitor.getNetworkState().setValue(ConnectionState.CONNECTED)
        } else {
            monitor.getNetworkState().setValue(ConnectionState.DISCONNECTED)
        }
    }

    override fun onLosing(network: Network, maxMsToLive: Int) {
        super.onLosing(network, maxMsToLive)
        monitor.getNetworkState().setValue(ConnectionState.LOSING)
    }

    override fun onLost(network: Network) {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The reflective read and the one-second pause happen only when the lookup succeeds; any
        // exception skips both and goes straight to reporting DISCONNECTED.
        try {
            val cmClass = Class.forName(connectivityManager.javaClass.name)
            val method = cmClass.getDeclaredMethod("getMobileDataEnabled")
            method.isAccessible = true // Make the method callable
            // get the setting for "mobile data"
            val enabled = method.invoke(connectivityManager) as Boolean
            Thread.sleep(1000)
        } catch (e: Exception) {
            // Some problem accessing the private API
        }
        super.onLost(network)
        // Clearing pendingTimer here stops a CONNECTED report scheduled by an earlier onAvailable
        // from overriding this DISCONNECTED.
        synchronized(this) {
            pendingTimer?.cancel()
            pendingTimer = null
            monitor.getNetworkState().setValue(ConnectionState.DISCONNECTED)
        }
    }

    override fun onUnavailable() {
        super.onUnavailable()
        monitor.getNetworkState().setValue(ConnectionState.DISCONNECTED)
    }
}
