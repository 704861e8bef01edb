package com.callara.displaysdk.remotelogger

import com.callara.displaysdk.coresdkdisplay.components.remoteconfig.RemoteConfig
import com.callara.displaysdk.coresdkdisplay.components.remotelogger.RemoteLogSink
import com.callara.displaysdk.coresdkdisplay.components.remotelogger.RemoteLogger as RemoteLogEngine
import com.callara.displaysdk.model.AdFormat
import com.callara.displaysdk.model.AdPlacement
import com.callara.displaysdk.remotelogger.node.MediaNode.ContainerType
import com.callara.displaysdk.remotelogger.node.MediaNode.MediaType

/**
 * Defines an interface for logging events and errors related to ad delivery and mediation.
 * This interface extends [RemoteLogEngine] and [RemoteLogSink], providing a comprehensive
 * set of methods to manage log events, control settings, and handle errors related to
 * various aspects of the application.
 *
 * ## Core Responsibilities
 * 1. **Event Logging:** Log various events, such as mediation, requests, media playback, and errors.
 * 2. **Lifecycle Management:** Manage the logger's lifecycle with methods to start and release resources.
 * 3. **Error Handling:** Provide mechanisms to log errors across different stages of ad processing.
 * 4. **Settings Control:** Enable or disable logging, set session IDs, and configure placement details.
 * 5. **Data Clearing:** Allow for resetting logs and other temporary settings.
 */
interface RemoteLogger : RemoteLogEngine, RemoteLogSink {
  /**
   * Parameters for mediation-related logging.
   */
  data class MediationParameters(
    val sdkName: String,
    val sdkVersion: String,
    val adapterVersion: String,
    val adapterClassname: String
  )

  /**
   * Starts the logger.
   */
  fun onStart()

  /**
   * Releases resources and cleans up before terminating the logging process.
   */
  fun release()

  /**
   * Flushes the log buffer, sending all pending log entries to their destinations.
   */
  override fun flush()

  /**
   * Clears the current log buffer without sending any logs.
   */
  fun clearBuffer()

  /**
   * Sets the delivery type for the logs.
   *
   * @param deliveryType The [LogEventSink.DeliveryType] defining the log delivery method.
   */
  fun setDeliveryType(deliveryType: LogEventSink.DeliveryType)

  /**
   * Logs mediation details if available.
   *
   * @param mediationParameters The parameters for mediation logging, or null if not applicable.
   */
  fun logMediation(mediationParameters: MediationParameters?)

  /**
   * Logs a request event with ad placement information.
   *
   * @param placement The [AdPlacement] details of the request.
   */
  fun logRequest(placement: AdPlacement)

  /**
   * Logs the latency of the ad request in milliseconds.
   *
   * @param latency The latency duration in milliseconds.
   */
  fun setLatency(latency: Long)

  /**
   * Logs details of the media being used in the ad.
   *
   * @param type The [MediaType] of the ad.
   * @param container The [ContainerType] of the ad.
   * @param url The url of the media.
   * @param bitrate The bitrate of the media.
   * @param width The width of the media.
   * @param height The height of the media.
   * @param duration The duration of the media in milliseconds.
   */
  fun logMedia(type: MediaType, container: ContainerType, url: String, bitrate: Long, width: Long, height: Long, duration: Long)

  /**
   * Sets the session ID for the log entries.
   *
   * @param sessionId The session ID as a string, or null if not available.
   */
  fun setSessionId(sessionId: String?)

  /**
   * Enables or disables tracking for a given session ID.
   *
   * @param sessionId The session ID to configure.
   * @param enabled `true` to enable tracking, `false` to disable it.
   */
  fun setTrackingEnabled(sessionId: String, enabled: Boolean)

  /**
   * Sets creative information, including dimensions and type information.
   *
   * @param format The [AdFormat] with creative details.
   */
  fun setCreative(format: AdFormat)

  /**
   * Sets placement information for the ad.
   *
   * @param format The [AdFormat] with placement details.
   */
  fun setPlacement(format: AdFormat)

  /**
   * Logs custom ad placement events with additional metadata.
   *
   * @param adPlacement The [AdPlacement] details of the event.
   * @param eventName The name of the custom event.
   * @param eventData Additional metadata for the custom event.
   */
  fun logCustomEvent(adPlacement: AdPlacement, eventName: String, eventData: Map<String, Any>)

  /**
   * Logs load-related errors.
   *
   * @param error The [Exception] representing the load error.
   */
  fun logLoadError(error: Exception)

  /**
   * Logs configuration loaded events with timestamp and session details.
   *
   * @param config The ad [RemoteConfig.Config] settings.
   * @param timestamp The time of the config load event in milliseconds.
   * @param sessionId The session ID.
   * @param trackingEnabled Whether tracking is enabled.
   */
  fun logConfigLoaded(config: RemoteConfig.Config?, timestamp: Long, sessionId: String, trackingEnabled: Boolean)

  /**
   * Logs network-related errors.
   *
   * @param error The [Exception] representing the network error.
   */
  fun logNetworkError(error: Exception)

  /**
   * Logs parsing-related errors.
   *
   * @param error The [Exception] representing the parsing error.
   */
  fun logParseError(error: Exception)

  /**
   * Logs rendering-related errors.
   *
   * @param error The [Exception] representing the rendering error.
   */
  fun logRenderError(error: Exception)

  /**
   * Logs sending-related errors.
   *
   * @param error The [Exception] representing the sending error.
   */
  fun logSendError(error: Exception)

  /**
   * Logs unexpected errors that do not fit other categories.
   *
   * @param error The [Exception] representing the unexpected error.
   */
  fun logUnexpectedError(error: Exception)

  /**
   * Logs initialization errors.
   *
   * @param error The [Exception] representing the initialization error.
   */
  fun logInitError(error: Exception)

  /**
   * Logs any extra information as key-value pairs.
   *
   * @param extras A map containing additional log data, or null if not applicable.
   */
  fun logExtras(extras: Map<String, *>?)
}
