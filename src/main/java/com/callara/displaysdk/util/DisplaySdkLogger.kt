package com.callara.displaysdk.util

import com.callara.displaysdk.coresdkdisplay.util.logging.SdkLogger

/**
 * The display SDK's logger: tagged with the SDK name, filtered by [DisplaySdkInitializer.isLoggable].
 */
object DisplaySdkLogger : SdkLogger(DefaultBuildInfo.INSTANCE.name, LoggingFilter(), DefaultBuildInfo.INSTANCE.isDebug)
