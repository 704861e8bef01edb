package com.ixsafen.blazesdk.utils

import android.app.Application

/**
 * Prepares what the SDK derives from the host [application] once it is known: the user agent
 * every back-end call sends is built here rather than on the first request.
 */
@Suppress("UNUSED_PARAMETER")
internal fun initWithApplication(application: Application) {
    UserAgentProvider.getUserAgent()
}
