/*
 * Checks each log call against the logger configuration and builds a BlazeLog from the message
 * text plus device, app and session metadata. It then hands the log to LogRepository on the IO
 * dispatcher for storage. The level helpers all call log with a fixed LogLevel.
 * AppConfigs.appConfig is read again on every call, so a changed configuration applies from the
 * next log.
 */
package com.ixsafen.blazesdk.logger

import android.content.res.Resources
import android.os.Build
import com.ixsafen.blazesdk.app_configurations.AppConfigs
import com.ixsafen.blazesdk.app_configurations.models.logger.LogLevel
import com.ixsafen.blazesdk.extentions.dispatchOnIO
import com.ixsafen.blazesdk.logger.models.BlazeLog
import com.ixsafen.blazesdk.logger.repos.LogRepository
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.utils.SdkInfo
import com.ixsafen.blazesdk.utils.versions.isVersionEqualTo
import com.ixsafen.blazesdk.utils.versions.isVersionInRange
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

object BlazeLogger {

    /**
     * A log is kept only when the logger is enabled or unconfigured, no rule suppresses it, and a
     * minimum level is set. If appConfig or its logLevel is null, nothing is recorded even though
     * the first check passes. The message lambda runs only after these checks.
     */
    fun log(logIdentifier: LogIdentifier, logLevel: LogLevel, message: () -> Any? = {}) {
        val sdkType = SdkInfo.sdkType()
        val loggerConfig = AppConfigs.appConfig?.logger
        if (loggerConfig == null || loggerConfig.isEnabled) {
            // A matching rule for this identifier and SDK type suppresses logging on the listed versions
            if (AppConfigs.appConfig?.logger?.ignoredLogs?.firstOrNull {
                    it.logIdentifier == logIdentifier.value && it.sdkType == sdkType
                }?.let {
                    "1.16.3".isVersionInRange(it.applyFromVersion, it.applyBelowVersion) ||
                            it.applySpecificVersions?.any { version ->
                                "1.16.3".isVersionEqualTo(version)
                            } == true
                } == true) {
                return
            }

            val minLevel = AppConfigs.appConfig?.logger?.logLevel
            // Levels are compared by their declaration order in LogLevel, so a log passes when its
            // level is declared at or after the configured minimum.
            if (minLevel != null && logLevel.ordinal >= minLevel.ordinal) {
                val messageStr = StringBuilder()
                messageStr.append(logIdentifier.defaultMessage)
                val messageReturnedValue = message()
                // The default {} lambda yields Unit, which is skipped; a lambda returning 42 gives
                // the default message followed by " 42".
                if (messageReturnedValue != null && messageReturnedValue != Unit) {
                    messageStr.append(" $messageReturnedValue")
                }
                val log = BlazeLog(
                    message = messageStr.toString(),
                    level = logLevel,
                    logIdentifier = logIdentifier
                )
                val metadata = log.metadata
                // The current time in UTC, with milliseconds.
                val reportingTimestamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).apply {
                    timeZone = TimeZone.getTimeZone("utc")
                }.format(Date())
                val logIdentifierOfLog = log.logIdentifier
                metadata[BlazeLog.SESSION_ID] = SdkInfo.sessionId
                metadata[BlazeLog.ID] = UUID.randomUUID().toString()
                metadata[BlazeLog.SDK_TYPE] = SdkInfo.sdkType()
                metadata[BlazeLog.SDK_VERSION] = SdkInfo.sdkVersion()
                metadata[BlazeLog.API_KEY] = BlazeSDK.apiKey
                metadata[BlazeLog.DEVICE_TYPE] = SdkInfo.deviceType
                metadata[BlazeLog.DEVICE_BRAND] = Build.BRAND
                metadata[BlazeLog.DEVICE_MODEL] = Build.MODEL
                metadata[BlazeLog.OPERATING_SYSTEM] = "Android"
                metadata[BlazeLog.OPERATING_SYSTEM_VERSION] = Build.VERSION.SDK_INT
                // Physical screen size from the system resources, written as width, X, height.
                metadata[BlazeLog.SCREEN_RESOLUTION] =
                    "${Resources.getSystem().displayMetrics.widthPixels}X${Resources.getSystem().displayMetrics.heightPixels}"
                metadata[BlazeLog.CONNECTION_TYPE] = SdkInfo.connectionType()
                metadata[BlazeLog.APP_ID] = SdkInfo.appId
                metadata[BlazeLog.APP_VERSION] = SdkInfo.appVersion
                metadata[BlazeLog.REPORTING_TIMESTAMP] = reportingTimestamp
                metadata[BlazeLog.LOG_IDENTIFIER] = logIdentifierOfLog.value

                // The insert is dispatched asynchronously, so log returns without waiting for the
                // row to be written.
                BlazeSDK.dispatchOnIO {
                    LogRepository.insertLogs(log)
                }
            }
        }
    }

    /**
     * Wrapping message in a new lambda keeps it lazy, so it is evaluated only inside log.
     */
    fun info(logIdentifier: LogIdentifier, message: () -> Any? = {}) =
        log(logIdentifier, LogLevel.INFO) {
            message()
        }

    fun debug(logIdentifier: LogIdentifier, message: () -> Any? = {}) =
        log(logIdentifier, LogLevel.DEBUG) {
            message()
        }

    fun warn(logIdentifier: LogIdentifier, message: () -> Any? = {}) =
        log(logIdentifier, LogLevel.WARN) {
            message()
        }

    fun error(logIdentifier: LogIdentifier, message: () -> Any? = {}) =
        log(logIdentifier, LogLevel.ERROR) {
            message()
        }

    fun critical(logIdentifier: LogIdentifier, message: () -> Any? = {}) =
        log(logIdentifier, LogLevel.CRITICAL) {
            message()
        }
}
