package obraria.sdk

/**
 * The SDK's start-up parameters and where each platform reads them: Android from the
 * application's manifest meta-data, iOS from a dictionary in Info.plist (under
 * PARAMS_GROUPING_KEY), the JVM from config.properties. Defaults apply when a parameter is absent.
 */
enum class ConfigParams(
    val adrName: String,
    val adrDefault: Any,
    val iosName: String,
    val iosDefault: Any,
    val jvmName: String,
    val jvmDefault: Any
) {
    APP_KEY("ag.obraria.sdk.APP_KEY", "", "APP_KEY", "", "srsdk.appKey", ""),
    DEFAULT_LANGUAGE("ag.obraria.sdk.DEFAULT_LANGUAGE", "en", "DEFAULT_LANGUAGE", "en", "srsdk.defaultLanguage", "en"),
    LOGGING_ENABLED("ag.obraria.sdk.LOGGING_ENABLED", false, "LOGGING_ENABLED", false, "srsdk.loggingEnabled", false),
    INIT_WITH_NOTIFICATIONS("ag.obraria.sdk.INIT_WITH_NOTIFICATIONS", true, "INIT_WITH_NOTIFICATIONS", true, "srsdk.initWithNotifications", true),
    INIT_ON_APP_START("ag.obraria.sdk.INIT_ON_APP_START", true, "INIT_ON_APP_START", true, "srsdk.initOnAppStart", true),
    PARAMS_GROUPING_KEY("ag.obraria.sdk", "", "SRSDK", "", "srsdk", "")
}
