package com.callara.displaysdk.vast

import com.callara.displaysdk.coresdkdisplay.vast.VastElement

/**
 * Told of each VAST error of an ad: the error, the ad's error pixel URLs and its VAST document.
 */
interface VastErrorListener {
    fun reportError(vastError: VastElement.VastError, urls: List<String>?, vastXml: String)
}
