/*
 * Holds app ID, language, optional context and two flags, both defaulting to true.
 */
package obraria.sdk

data class NSDKConfig(
    val appId: String,
    val language: String,
    val context: Any? = null,
    val loggingEnabled: Boolean = true,
    val initWithNotifications: Boolean = true
)
