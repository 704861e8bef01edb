/*
 * Sends customer feedback entries to a remote log intake through a RemoteLogger2. By default this
 * is one whose intake host can be overridden by a system property. Init sets every sampling rate
 * to 1 and the minimum level to DEBUG before any other call.
 */
package com.callara.displaysdk.coresdkdisplay.components.customerfeedback.remotelogger

import com.callara.displaysdk.coresdkdisplay.components.remotelogger.LogEntry
import com.callara.displaysdk.coresdkdisplay.components.remotelogger.RemoteLogger2
import com.callara.displaysdk.coresdkdisplay.components.remotelogger.RemoteLoggerImpl
import com.callara.displaysdk.coresdkdisplay.components.remotelogger.node.LogNode

class FeedbackRemoteLogger(
    private val remoteLogger: RemoteLogger2 = RemoteLoggerImpl(
        System.getProperty("livescore.host.ads", "https://browser-http-intake.logs.datadoghq.eu") + "/v1/input/DATADOG_CLIENT_TOKEN?&service=ad-display-feedback&ddtags=adFeedback&ddsource=displaysdk",
        "displaysdk"
    )
) : CustomerFeedbackLogger {

    init {
        remoteLogger.setSamplingRates(1, 1, 1, 1)
        remoteLogger.setMinimumLogLevel(LogEntry.LogLevel.DEBUG)
    }

    /**
     * Only passes the endpoint to the logger; nothing is logged here.
     */
    override fun logEvent(loggerEndPoint: String) {
        remoteLogger.setEndPointUrl(loggerEndPoint)
    }

    override fun logEvents(message: String, nodes: List<LogNode>) {
        // Entries go out at INFO with the adFeedback tag; if createLogEntry returns null, nothing
        // is enqueued.
        remoteLogger.createLogEntry(
            message,
            LogEntry.LogLevel.INFO,
            "adFeedback",
            null,
            nodes
        )?.let {
            remoteLogger.enqueueLog(it, null)
        }
    }
}
