package ag.obraria.android.livescore.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import ag.obraria.android.livescore.LivescoreApplication

/**
 * Watches any network with internet capability and exposes the latest ConnectionState. The state
 * starts CONNECTED when a Wi-Fi, cellular or Ethernet network is up, else null until the first
 * callback fires.
 */
class NetworkStateMonitor(context: Context) {
    private val networkState = MutableStateFlowItem<ConnectionState?>(null)
    private val networkCallback = NetworkStateCallback(context, this)

    fun getCurrentState(): ConnectionState? = networkState.item.value

    fun getNetworkState() = networkState

    init {
        LivescoreApplication.getApplicationComponent().inject(this)
        // If the service is not a ConnectivityManager, nothing is registered and the state stays
        // null.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val request: NetworkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        // Unregistering a callback that was never registered throws, so the error is swallowed.
        // This keeps a second registration of the same callback from stacking.
        try {
            cm.let {
                it?.unregisterNetworkCallback(networkCallback)
            }
        } catch (_: Exception) {}

        cm.let {
            it?.registerNetworkCallback(request, networkCallback)
        }
        // Starts from the network at hand; the callback reports every later change.
        if (cm != null && isInternetAvailable(context)) {
            networkState.setValue(ConnectionState.CONNECTED)
        }
    }

    private fun isInternetAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

        // Only Wi-Fi, cellular or Ethernet transports count. Any other transport reports false.
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    }
}
