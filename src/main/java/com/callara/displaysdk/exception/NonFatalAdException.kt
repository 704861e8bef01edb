package com.callara.displaysdk.exception

/**
 * An ad failure after which loading goes on with the next ad.
 */
open class NonFatalAdException(message: String) : Exception(message)
