/*
 * Reports a VAST error in two ways. It fires the error pixel URLs through the pixel sender when
 * any are given, then always logs the error with the VAST XML to the remote log sink.
 */
package com.callara.displaysdk.vast

import com.callara.displaysdk.coresdkdisplay.components.remotelogger.LogJsonFactory
import com.callara.displaysdk.coresdkdisplay.components.remotelogger.RemoteLogSink
import com.callara.displaysdk.coresdkdisplay.network.PixelManager
import com.callara.displaysdk.coresdkdisplay.network.PixelSender
import com.callara.displaysdk.coresdkdisplay.util.JsonUtils
import com.callara.displaysdk.coresdkdisplay.vast.VastElement

internal class VastErrorReporter(
    private val vastErrorRemoteLogger: RemoteLogSink,
    private val pixelManager: PixelSender = PixelManager.getInstance(null)
) : VastErrorListener {

    override fun reportError(vastError: VastElement.VastError, urls: List<String>?, vastXml: String) {
        // Null or empty URL lists skip the pixel call, and logging still happens.
        if (!urls.isNullOrEmpty()) {
            JsonUtils.callErrorPixels(urls, vastError.vastErrorCode, pixelManager)
        }
        LogJsonFactory.reportError(vastErrorRemoteLogger, vastError, null, vastXml)
    }

}
