/*
 * Reads its facts from BlazeSDK.application each time they are asked for, so until the application
 * is known each getter falls back to a fixed value: "phone" for the device type, empty strings for
 * the app id and version, and "unknown" for the connection. Only the session id is computed once,
 * when the object is first loaded.
 */
package com.ixsafen.blazesdk.utils

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.ixsafen.blazesdk.shared.BlazeSDK
import java.util.UUID

/** Facts about the SDK, the host app and the device that go with logs and requests. */
internal object SdkInfo {
    const val SDK_VERSION = "1.16.3"

    /**
     * Made once per process when SdkInfo is first touched, so every log and request in one run
     * shares it.
     */
    val sessionId: String = UUID.randomUUID().toString()

    fun sdkType(): String = "android"

    fun sdkVersion(): String = SDK_VERSION

    val deviceType: String
        get() {
            val layout = BlazeSDK.application?.resources?.configuration?.screenLayout ?: return "phone"
            // The masked screenLayout size is compared as a number, so LARGE and XLARGE count as a
            // tablet, and SMALL, NORMAL and UNDEFINED count as a phone.
            return if (layout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE) "tablet" else "phone"
        }

    val appId: String
        get() = BlazeSDK.application?.packageName.orEmpty()

    val appVersion: String
        get() = BlazeSDK.application?.let { app ->
            try {
                // A null versionName and a failed package lookup both end as an empty string
                // through orEmpty.
                app.packageManager.getPackageInfo(app.packageName, 0).versionName
            } catch (e: Exception) {
                null
            }
        }.orEmpty()

    fun connectionType(): String {
        val manager = BlazeSDK.application?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return "unknown"
        // "none" means no active network or no capabilities for it, while "unknown" above means
        // there is no connectivity service to ask.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "none"
        // The first match wins, so a network with both Wi-Fi and cellular transports reports
        // "wifi".
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "other"
        }
    }
}
