/*
 * Builds the app's user-agent string from its name, version and SDK versions once, then caches it.
 * Until an application is set, calls return the default and retry on the next call. React Native
 * and Flutter versions are appended when their helpers are bound.
 */
package com.ixsafen.blazesdk.utils

import android.net.Uri
import com.ixsafen.blazesdk.extentions.getPackageInfoCompat
import com.ixsafen.blazesdk.external_modules.BlazeExternalModulesBinder
import com.ixsafen.blazesdk.shared.BlazeSDK

internal object UserAgentProvider {
    private var userAgent = DEFAULT
    /**
     * Doubles as the not-yet-built marker; any other value is returned as cached.
     */
    private const val DEFAULT = "BlazeSDK-DefaultUserAgent"

    fun getUserAgent(): String {
        if (userAgent == DEFAULT) {
            BlazeSDK.application?.let { application ->
                val appName =
                    try {
                        application.applicationInfo.run {
                            if (labelRes == 0) {
                                nonLocalizedLabel.toString()
                            } else {
                                application.getString(labelRes)
                            }
                        }
                    } catch (ignored: Exception) {
                        "Unknown"
                    }.run {
                        // Percent-encodes the name so spaces and colons cannot clash with the
                        // separators, e.g. "My App" becomes "My%20App".
                        Uri.encode(this)
                    }

                val appVersion =
                    try {
                        application.packageManager.getPackageInfoCompat(application.packageName, 0)
                            ?.versionName ?: "Unknown"
                    } catch (ignored: Exception) {
                        "Unknown"
                    }

                // Gives e.g. "Android My%20App:2.1 BlazeSDK:1.16.3"; later calls skip this block,
                // so suffixes are appended once.
                userAgent = "Android $appName:$appVersion BlazeSDK:1.16.3"

                // Append RTN SDK version if exists
                BlazeExternalModulesBinder.reactNativeSDKHelper?.getReactNativeSDKVersion()?.let {
                    userAgent = "$userAgent BlazeRTNSDK:$it"
                }

                // Append Flutter SDK version if exists
                BlazeExternalModulesBinder.flutterSDKHelper?.getFlutterSDKVersion()?.let {
                    userAgent = "$userAgent BlazeFlutterSDK:$it"
                }
            }
        }
        return userAgent
    }
}
