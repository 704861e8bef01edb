package com.callara.displaysdk.coresdkdisplay.components.remoteconfig

import com.callara.displaysdk.coresdkdisplay.components.customerfeedback.CustomerFeedbackReason
import com.callara.displaysdk.coresdkdisplay.components.remotelogger.LogEntry

/**
 * The SDK configuration fetched for a site: ad call settings, remote logger settings, customer
 * feedback settings and the latest SDK version.
 *
 * @property ttl how long the configuration may be kept, in seconds.
 * @property params customer feedback settings, if any.
 * @property adCallSettings where and with which extra parameters ad calls are made.
 * @property status the remote logger settings, null when remote logging is off.
 * @property info when and in which version the configuration was made.
 * @property sdkVersionInfo the latest SDK version and its message.
 */
class RemoteConfig @JvmOverloads constructor(
    val ttl: Int,
    val params: ConfigParams?,
    val adCallSettings: AdConfig,
    val status: Config?,
    val info: Info,
    val sdkVersionInfo: SdkVersionInfo = SdkVersionInfo(0, "")
) {

    constructor(ttl: Int, params: ConfigParams?, adCallSettings: AdConfig, status: Config?, timestamp: Long, version: String) :
        this(ttl, params, adCallSettings, status, Info(timestamp, version))

    data class Info(val timestamp: Long, val version: String)

    data class SdkVersionInfo(val latestVersionId: Int, val message: String)

    /**
     * Customer feedback ("report this ad") settings: the event name logged, the reasons offered
     * and the message shown.
     */
    data class ConfigParams(
        val feedbackEvent: String,
        val feedbackOptions: List<CustomerFeedbackReason>,
        val feedbackMessage: String
    )

    /**
     * Ad call settings.
     *
     * @property timeout ad call timeout in milliseconds, 0 for the SDK's own.
     * @property baseUrl base URL of the ad server, the ad call path is appended.
     * @property extraParameters extra query and body parameters of each ad call.
     * @property networkId the ad network id, -1 when unknown.
     * @property name the name of the settings.
     */
    data class AdConfig(
        val timeout: Int,
        val baseUrl: String,
        val extraParameters: ExtraParams?,
        val networkId: Int,
        val name: String
    ) {
        data class ExtraParams(
            val queryParameters: Map<String, Any>?,
            val bodyParameters: Map<String, Any>?
        )
    }

    /**
     * Remote logger settings.
     */
    data class Config(
        val endPointUrl: String?,
        val minimumLogLevel: LogEntry.LogLevel,
        val samplingRates: Map<LogEntry.LogLevel, Int>,
        val customHeaders: List<Map<String, String>>,
        val sendingInterval: Int
    )
}
