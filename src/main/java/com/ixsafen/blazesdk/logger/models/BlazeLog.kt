/*
 * A remote log entry: its message, level and identifier, plus a metadata map that the logger fills
 * after construction. The companion holds the names of the metadata keys.
 */
package com.ixsafen.blazesdk.logger.models

import com.ixsafen.blazesdk.app_configurations.models.logger.LogLevel
import com.ixsafen.blazesdk.logger.LogIdentifier

/** One remote log entry; [metadata] is filled in by the logger after construction. */
data class BlazeLog(
    val message: String,
    val level: LogLevel,
    val logIdentifier: LogIdentifier,
    val metadata: MutableMap<String, Any?> = mutableMapOf(),
) {
    /**
     * When LogRepository stores a log, it reads REPORTING_TIMESTAMP back from metadata as a
     * string. A value of any other type is stored as no timestamp.
     */
    companion object {
        const val SESSION_ID = "sessionId"
        const val ID = "id"
        const val SDK_TYPE = "sdkType"
        const val SDK_VERSION = "sdkVersion"
        const val API_KEY = "apiKey"
        const val DEVICE_TYPE = "deviceType"
        const val DEVICE_BRAND = "deviceBrand"
        const val DEVICE_MODEL = "deviceModel"
        const val OPERATING_SYSTEM = "operatingSystem"
        const val OPERATING_SYSTEM_VERSION = "operatingSystemVersion"
        const val SCREEN_RESOLUTION = "screenResolution"
        const val CONNECTION_TYPE = "connectionType"
        const val APP_ID = "appId"
        const val APP_VERSION = "appVersion"
        const val REPORTING_TIMESTAMP = "reportingTimestamp"
        const val LOG_IDENTIFIER = "logIdentifier"
    }
}
