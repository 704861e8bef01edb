package com.callara.displaysdk.remotelogger

import com.callara.displaysdk.coresdkdisplay.components.remotelogger.LogEntry
import com.callara.displaysdk.coresdkdisplay.components.remotelogger.RemoteLogger2
import com.callara.displaysdk.model.AdFormat
import com.callara.displaysdk.model.AdPlacement

/**
 * A [com.callara.displaysdk.coresdkdisplay.components.remotelogger.RemoteLogger2] for the SASMobileSDK
 */
interface LogEventSink : RemoteLogger2 {
  /**
   * The different delivery type.
   */
  enum class DeliveryType(private val value: Int) {
    /**
     * The integers are what getValue exposes, so keep them stable; UNKNOWN uses -1 to stay outside
     * the 0 to 5 range.
     */
    NOAD(0),
    DIRECT(1),
    RTB(2),
    MEDIATION(3),
    BIDDING_WIN(4),
    AD_RESPONSE(5),
    UNKNOWN(-1);

    companion object {
      /**
       * Inverse of getValue: 0 to 5 map back to their constants, and any other integer, including
       * -1, yields UNKNOWN, so both lists must change together.
       */
      fun fromValue(value: Int) = when (value) {
        0 -> NOAD
        1 -> DIRECT
        2 -> RTB
        3 -> MEDIATION
        4 -> BIDDING_WIN
        5 -> AD_RESPONSE
        else -> UNKNOWN
      }
    }

    fun getValue() = value
  }

  /**
   * Log an event with the SASMobileSDK RemoteLogger.
   *
   * @param logEntry Log entry to log.
   * @param latency request latency.
   * @param adPlacement Placement information.
   * @param creativeInfo Creative information.
   * @param fallbackCreativeInfo Fallback creative information.
   * @param mediationParameters Mediation parameters.
   * @param sessionId The session id of the log.
   * @param deliveryType The log delivery type.
   * @param isTrackingEnabled `true` if tracking is enabled, `false` otherwise.
   */
  fun logEvent(
    logEntry: LogEntry,
    latency: Long,
    adPlacement: AdPlacement?,
    creativeInfo: AdFormat?,
    fallbackCreativeInfo: AdFormat?,
    mediationParameters: Map<String, *>?,
    sessionId: String?,
    deliveryType: DeliveryType,
    isTrackingEnabled: Boolean
  )
}
