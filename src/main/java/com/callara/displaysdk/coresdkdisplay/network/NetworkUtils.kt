/*
 * Reports the device's networking state: the first non-loopback local IP address, a coarse
 * connection class, a short label for that class, and whether the active network uses particular
 * transports. getConnectionType reads its Context from JsonUtils.context and returns unknown when
 * that is null. It asks isWifiConnected first and consults the telephony data network type only
 * when Wi-Fi is not the active transport. getConnectionTypeName is built on getConnectionType, so
 * it depends on that same context.
 */
package com.callara.displaysdk.coresdkdisplay.network

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import com.callara.displaysdk.coresdkdisplay.util.JsonUtils
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Enumeration

public object NetworkUtils {
    /**
     * Each constant carries a fixed numeric code from 0 to 6, read through getValue, so reordering
     * the constants does not change the code.
     */
    public enum class ConnectionType(private val value: Int) {
        NETWORK_CONNECTION_TYPE_UNKNOWN(0),
        NETWORK_CONNECTION_TYPE_2G(1),
        NETWORK_CONNECTION_TYPE_3G(2),
        NETWORK_CONNECTION_TYPE_3G_PLUS(3),
        NETWORK_CONNECTION_TYPE_H_PLUS(4),
        NETWORK_CONNECTION_TYPE_4G(5),
        NETWORK_CONNECTION_TYPE_WIFI(6);

        public fun getValue(): Int = value
    }

    @JvmStatic
    public fun getLocalIpAddress(): String {
        try {
            val interfaces: Enumeration<NetworkInterface> = NetworkInterface.getNetworkInterfaces()
            while (interfaces.hasMoreElements()) {
                val addresses: Enumeration<InetAddress> = interfaces.nextElement().inetAddresses
                while (addresses.hasMoreElements()) {
                    val address: InetAddress = addresses.nextElement()
                    if (!address.isLoopbackAddress) {
                        // Returns the first non-loopback address in interface and address
                        // enumeration order, which may be of either address family.
                        return address.hostAddress.toString()
                    }
                }
            }
        } catch (ignored: SocketException) {
        }
        // Returned both when no non-loopback address exists and when the enumeration throws
        // SocketException.
        return "unknown"
    }

    @JvmStatic
    @SuppressLint("MissingPermission", "ObsoleteSdkInt")
    public fun getConnectionType(): ConnectionType {
        var result: ConnectionType = ConnectionType.NETWORK_CONNECTION_TYPE_UNKNOWN
        val context: Context? = JsonUtils.context
        if (context == null) return result

        // Wi-Fi wins outright, so a phone on both Wi-Fi and LTE reports WIFI and the telephony
        // lookup is skipped.
        if (isWifiConnected(context)) {
            result = ConnectionType.NETWORK_CONNECTION_TYPE_WIFI
        } else {
            var networkType: Int = TelephonyManager.NETWORK_TYPE_UNKNOWN
            try {
                val tm: TelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // Any throw here, such as from a missing phone-state permission, leaves
                // networkType at NETWORK_TYPE_UNKNOWN, so the result stays unknown.
                networkType = tm.dataNetworkType
            } catch (e: Throwable) {
                // fallthrough
            }

            // LTE and HSPAP are matched before the table because the when below has no branch for
            // them and would send them to unknown.
            if (result == ConnectionType.NETWORK_CONNECTION_TYPE_UNKNOWN && networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                result = ConnectionType.NETWORK_CONNECTION_TYPE_4G
            }
            if (result == ConnectionType.NETWORK_CONNECTION_TYPE_UNKNOWN && networkType == TelephonyManager.NETWORK_TYPE_HSPAP) {
                result = ConnectionType.NETWORK_CONNECTION_TYPE_H_PLUS
            }
            if (result == ConnectionType.NETWORK_CONNECTION_TYPE_UNKNOWN) {
                // Maps radio technologies to classes, for example HSDPA to 3G_PLUS and EHRPD to
                // 2G; any type not listed, including newer ones, falls to unknown.
                result = when (networkType) {
                    TelephonyManager.NETWORK_TYPE_UNKNOWN -> ConnectionType.NETWORK_CONNECTION_TYPE_UNKNOWN
                    TelephonyManager.NETWORK_TYPE_GPRS -> ConnectionType.NETWORK_CONNECTION_TYPE_2G
                    TelephonyManager.NETWORK_TYPE_EDGE -> ConnectionType.NETWORK_CONNECTION_TYPE_2G
                    TelephonyManager.NETWORK_TYPE_UMTS -> ConnectionType.NETWORK_CONNECTION_TYPE_3G
                    TelephonyManager.NETWORK_TYPE_HSDPA -> ConnectionType.NETWORK_CONNECTION_TYPE_3G_PLUS
                    TelephonyManager.NETWORK_TYPE_HSUPA -> ConnectionType.NETWORK_CONNECTION_TYPE_3G_PLUS
                    TelephonyManager.NETWORK_TYPE_HSPA -> ConnectionType.NETWORK_CONNECTION_TYPE_3G_PLUS
                    TelephonyManager.NETWORK_TYPE_CDMA -> ConnectionType.NETWORK_CONNECTION_TYPE_2G
                    TelephonyManager.NETWORK_TYPE_EVDO_0 -> ConnectionType.NETWORK_CONNECTION_TYPE_2G
                    TelephonyManager.NETWORK_TYPE_EVDO_A -> ConnectionType.NETWORK_CONNECTION_TYPE_2G
                    TelephonyManager.NETWORK_TYPE_EVDO_B -> ConnectionType.NETWORK_CONNECTION_TYPE_2G
                    TelephonyManager.NETWORK_TYPE_1xRTT -> ConnectionType.NETWORK_CONNECTION_TYPE_2G
                    TelephonyManager.NETWORK_TYPE_EHRPD -> ConnectionType.NETWORK_CONNECTION_TYPE_2G
                    TelephonyManager.NETWORK_TYPE_IDEN -> ConnectionType.NETWORK_CONNECTION_TYPE_2G
                    TelephonyManager.NETWORK_TYPE_GSM -> ConnectionType.NETWORK_CONNECTION_TYPE_2G
                    TelephonyManager.NETWORK_TYPE_TD_SCDMA -> ConnectionType.NETWORK_CONNECTION_TYPE_2G
                    else -> ConnectionType.NETWORK_CONNECTION_TYPE_UNKNOWN
                }
            }
        }
        return result
    }

    @JvmStatic
    public fun getConnectionTypeName(): String? {
        // The 2G class is labelled "edge"; unknown yields null rather than a string.
        return when (getConnectionType()) {
            ConnectionType.NETWORK_CONNECTION_TYPE_2G -> "edge"
            ConnectionType.NETWORK_CONNECTION_TYPE_3G -> "3g"
            ConnectionType.NETWORK_CONNECTION_TYPE_3G_PLUS -> "3gplus"
            ConnectionType.NETWORK_CONNECTION_TYPE_4G -> "4g"
            ConnectionType.NETWORK_CONNECTION_TYPE_H_PLUS -> "hplus"
            ConnectionType.NETWORK_CONNECTION_TYPE_WIFI -> "wifi"
            else -> null
        }
    }

    @JvmStatic
    public fun isConnectedAnyTransport(context: Context): Boolean {
        val connMgr: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return try {
            val activeNetwork: Network? = connMgr.activeNetwork
            if (activeNetwork != null) {
                val caps = connMgr.getNetworkCapabilities(activeNetwork)
                // A null capabilities object counts as not connected, as does an active network
                // whose transports are none of Wi-Fi, cellular or Ethernet.
                val isConnected = if (caps != null) (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) else null
                if (isConnected != null) isConnected else false
            } else {
                false
            }
        } catch (e: Throwable) {
            // Any exception while querying reports connected, whereas isWifiConnected reports
            // false in the same situation.
            true
        }
    }

    @JvmStatic
    public fun isWifiConnected(context: Context): Boolean {
        val connMgr: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return try {
            val activeNetwork: Network? = connMgr.activeNetwork
            if (activeNetwork != null) {
                val caps = connMgr.getNetworkCapabilities(activeNetwork)
                val isConnected = if (caps != null) caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) else null
                if (isConnected != null) isConnected else false
            } else false
        } catch (e: Throwable) {
            false
        }
    }
}
