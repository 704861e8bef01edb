/*
 * Configures the SDK at app startup through androidx.startup, reading the app key and settings
 * from the application's manifest meta-data. If there is no meta-data or no non-blank app key, it
 * prints an error to standard error and returns SRSDK unconfigured. Otherwise it sets srsdkConfig
 * and dataStore on SRSDK. When the start-up flag is set, it then calls initialize. If that
 * succeeds and notifications are enabled, it fetches the Firebase messaging token and sends it
 * through notificationsController only when it differs from the cached token.
 */
package ag.obraria.sdk.utils

import obraria.sdk.ConfigParams
import obraria.sdk.NSDKConfig
import obraria.sdk.NoAppKeyPlatformMessages
import obraria.sdk.SRSDK

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.startup.Initializer

import com.google.firebase.messaging.FirebaseMessaging

internal class SRSDKInitProvider : Initializer<SRSDK> {
    /**
     * No other initializer has to run first, so the list is empty.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> = mutableListOf()

    override fun create(context: Context): SRSDK {
        val metaDataBundle = getMetaDataBundle(context)
        val appKey =
            metaDataBundle?.getString(ConfigParams.APP_KEY.adrName)?.takeIf { it.isNotBlank() }

        // A bundle with a missing or blank app key is handled the same way as a missing bundle.
        if (metaDataBundle == null || appKey == null) {
            System.err.flush()
            System.err.print("SRSDKInitProvider error:")
            System.err.print(NoAppKeyPlatformMessages.INSTANCE.resolved)
            System.err.flush()
            return SRSDK
        }

        // Each setting falls back to its adrDefault when the key is absent. The casts throw
        // ClassCastException if a default is not a String or Boolean.
        val defaultLanguageKey = metaDataBundle.getString(
            ConfigParams.DEFAULT_LANGUAGE.adrName,
            ConfigParams.DEFAULT_LANGUAGE.adrDefault as String
        )
        val loggingEnabled = metaDataBundle.getBoolean(
            ConfigParams.LOGGING_ENABLED.adrName,
            ConfigParams.LOGGING_ENABLED.adrDefault as Boolean
        )
        val notificationsEnabled = metaDataBundle.getBoolean(
            ConfigParams.INIT_WITH_NOTIFICATIONS.adrName,
            ConfigParams.INIT_WITH_NOTIFICATIONS.adrDefault as Boolean
        )
        val initOnAppStart = metaDataBundle.getBoolean(
            ConfigParams.INIT_ON_APP_START.adrName,
            ConfigParams.INIT_ON_APP_START.adrDefault as Boolean
        )

        SRSDK.srsdkConfig = NSDKConfig(
            appId = appKey,
            language = defaultLanguageKey,
            context = context,
            loggingEnabled = loggingEnabled,
            initWithNotifications = notificationsEnabled
        )
        SRSDK.dataStore = SharedPreferencesDataStore(context)

        // Without this flag only the config and data store are set, and initialize is left for
        // later.
        if (initOnAppStart) {
            SRSDK.initialize(
                onSuccess = {
                    if (notificationsEnabled) {
                        FirebaseMessaging.getInstance().token
                            .addOnSuccessListener { firebaseToken ->
                                if (firebaseToken == getLatestFirebaseTokenFromCache(context))
                                    return@addOnSuccessListener

                                SRSDK.notificationsController.setPushToken(
                                    token = firebaseToken,
                                    onSuccess = { updateLatestFirebaseTokenInCache(context, firebaseToken) },
                                    onFailure = { logTokenUpdateFailure(it) }
                                )
                            }
                            .addOnFailureListener { logTokenFetchFailure(it) }
                    }
                },
                onFailure = { reportInitError(it) }
            )
        }
        return SRSDK
    }

    /**
     * From Android 13 (TIRAMISU) the int-flag getApplicationInfo overload is deprecated, so the
     * ApplicationInfoFlags form is used there. Both paths give null when the manifest declares no
     * meta-data.
     */
    private fun getMetaDataBundle(context: Context) =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            @Suppress("DEPRECATION")
            context.applicationContext
                ?.packageManager
                ?.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                ?.metaData
        } else {
            context.applicationContext
                ?.packageManager
                ?.getApplicationInfo(
                    context.packageName,
                    PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                )
                ?.metaData
        }

    /**
     * The read here and the write below use the same firebaseTokenStoreKey. Each makes its own
     * SharedPreferencesDataStore for the given context.
     */
    private fun getLatestFirebaseTokenFromCache(context: Context) =
        SharedPreferencesDataStore(context).getString(firebaseTokenStoreKey)
    private fun updateLatestFirebaseTokenInCache(context: Context, firebaseToken: String) {
        SharedPreferencesDataStore(context).putString(firebaseTokenStoreKey, firebaseToken)
        successLog("Firebase token successfully updated in MDP")
    }

    private val firebaseTokenStoreKey = "firebaseToken"
    private fun reportInitError(error: Throwable) = errorLog(error.message)
    private fun logTokenFetchFailure(error: Exception) =
        warningLog("Unable to get Firebase token. Reason: ${error.message}")
    private fun logTokenUpdateFailure(error: Throwable) =
        errorLog("Firebase token not updated in MDP. Reason: ${error.message}")
}
