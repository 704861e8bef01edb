/*
 * Every event method ends in the private log. log formats one line from the event text plus the
 * fields held since earlier setter calls, appends it to buffer and writes it to the debug log. The
 * error methods go through logError, which also hands the line to logSender. The order of calls
 * matters: a value set by setSessionId, setLatency, setDeliveryType or logRequest shows only in
 * lines logged after it. release and flush both empty the buffer.
 */
package com.callara.displaysdk.remotelogger

import com.callara.displaysdk.coresdkdisplay.components.remoteconfig.RemoteConfig
import com.callara.displaysdk.coresdkdisplay.components.remotelogger.LogEntry
import com.callara.displaysdk.coresdkdisplay.components.remotelogger.RemoteLogger2
import com.callara.displaysdk.coresdkdisplay.components.remotelogger.RemoteLogger as RemoteLogEngine
import com.callara.displaysdk.model.AdFormat
import com.callara.displaysdk.model.AdPlacement
import com.callara.displaysdk.model.SdkEnvironment
import com.callara.displaysdk.remotelogger.node.MediaNode.ContainerType
import com.callara.displaysdk.remotelogger.node.MediaNode.MediaType
import com.callara.displaysdk.util.DisplaySdkLogger
import com.callara.displaysdk.util.SdkConstants
import com.callara.displaysdk.util.SdkSettings
import com.callara.displaysdk.coresdkdisplay.components.remotelogger.RemoteLoggerImpl as RemoteLogSender

/**
 * The display logger of one ad load: it keeps the load's context (placement, creative, session,
 * delivery type, latency) and writes each event to the SDK log with it. Errors are also posted to
 * the log intake through the core remote logger, as the remote configuration given in
 * [logConfigLoaded] sets it up (intake URL, minimum level, sampling); until then nothing is sent.
 */
internal class RemoteLoggerImpl(
    private val adFormat: AdFormat,
    private val environment: SdkEnvironment,
    private val settings: SdkSettings
) : RemoteLogger {

    /**
     * Null until logRequest or logCustomEvent sets it; in a line a null prints as the word null,
     * as in placement=null before the first request.
     */
    private var placement: AdPlacement? = null
    private var creative: AdFormat? = null
    private var sessionId: String? = null
    private var deliveryType = LogEventSink.DeliveryType.UNKNOWN
    /**
     * -1 marks that setLatency has not been called yet.
     */
    private var latency = -1L
    private var trackingEnabled = true
    private var mediationParameters: RemoteLogger.MediationParameters? = null
    private var loggerConfig: RemoteConfig.Config? = null
    private var method: RemoteLogEngine.HttpMethod? = RemoteLogEngine.HttpMethod.POST
    /**
     * Every line of log is appended here. Each add and clear holds the list's lock, so calls from
     * different threads do not corrupt it.
     */
    private val buffer = mutableListOf<String>()
    private var started = false
    /**
     * Receives every error line through logError and gets its settings from logConfigLoaded
     * through applyConfig.
     */
    private val logSender: RemoteLogger2 = RemoteLogSender(SdkConstants.LogConstants.LOG_ENDPOINT_URL, SdkConstants.LogConstants.LOG_SERVICE_NAME)

    private fun log(event: String): String {
        // Before any setter call, a line for event e reads "e format=<adFormat> placement=null
        // creative=null session=null delivery=UNKNOWN latency=-1 sdk=<version>".
        val line = "$event format=$adFormat placement=$placement creative=$creative session=$sessionId " +
            "delivery=$deliveryType latency=$latency sdk=${environment.libraryInfo.version}"
        synchronized(buffer) { buffer.add(line) }
        DisplaySdkLogger.debugTagged(TAG, line)
        return line
    }

    private fun logError(event: String) {
        val line = log(event)
        // createLogEntry can return null. In that case ?.let skips enqueueLog and the error stays
        // only in the local log.
        logSender.createLogEntry(TAG, LogEntry.LogLevel.ERROR, line, null, null)?.let { logSender.enqueueLog(it, null) }
    }

    override fun onStart() {
        started = true
    }

    override fun release() {
        clearBuffer()
        started = false
    }

    override fun flush() {
        synchronized(buffer) { buffer.clear() }
    }

    override fun clearBuffer() {
        synchronized(buffer) { buffer.clear() }
    }

    override fun setMethod(method: RemoteLogEngine.HttpMethod?) {
        this.method = method
    }

    override fun setDeliveryType(deliveryType: LogEventSink.DeliveryType) {
        this.deliveryType = deliveryType
    }

    override fun logMediation(mediationParameters: RemoteLogger.MediationParameters?) {
        this.mediationParameters = mediationParameters
        // The parameters are stored even when null, but a line is written only for non-null ones.
        mediationParameters?.let { log("mediation ${it.sdkName} ${it.sdkVersion} ${it.adapterClassname}") }
    }

    override fun logRequest(placement: AdPlacement) {
        this.placement = placement
        log("request")
    }

    override fun setLatency(latency: Long) {
        this.latency = latency
    }

    override fun logMedia(type: MediaType, container: ContainerType, url: String, bitrate: Long, width: Long, height: Long, duration: Long) {
        // With width 640, height 360 and duration 15000, the line ends in "640x360 15000ms".
        log("media $type $container $url ${width}x$height ${duration}ms")
    }

    override fun setSessionId(sessionId: String?) {
        this.sessionId = sessionId
    }

    override fun setTrackingEnabled(sessionId: String, enabled: Boolean) {
        trackingEnabled = enabled
        log("ad response received, no ad: $enabled")
    }

    override fun setCreative(format: AdFormat) {
        creative = format
    }

    override fun setPlacement(format: AdFormat) {
        creative = format
    }

    override fun logCustomEvent(adPlacement: AdPlacement, eventName: String, eventData: Map<String, Any>) {
        // Replaces the held placement, so this line and every later one carry adPlacement.
        placement = adPlacement
        log("ad call $eventName")
    }

    override fun logLoadError(error: Exception) = logError("load error: $error")

    override fun logConfigLoaded(config: RemoteConfig.Config?, timestamp: Long, sessionId: String, trackingEnabled: Boolean) {
        // The config reaches logSender before the line is logged.
        loggerConfig = config
        logSender.applyConfig(config)
        log("config loaded $timestamp $sessionId")
    }

    override fun logNetworkError(error: Exception) = logError("network error: $error")

    override fun logParseError(error: Exception) = logError("parse error: $error")

    override fun logRenderError(error: Exception) = logError("render error: $error")

    override fun logSendError(error: Exception) = logError("send error: $error")

    override fun logUnexpectedError(error: Exception) = logError("unexpected error: $error")

    override fun logInitError(error: Exception) = logError("init error: $error")

    override fun logExtras(extras: Map<String, *>?) {
        extras?.let { log("extras $it") }
    }

    override fun sendLog(remoteLoggerUrl: String, component: String, severity: Int, frequency: Int, description: String?, additionalData: MutableMap<String, Any>?) {
        // Becomes an error line of component and description; a null description prints as null.
        logError("$component: $description")
    }

    private companion object {
        /**
         * Tag of both the debug log lines and the error entries.
         */
        const val TAG = "RemoteLogger"
    }
}
