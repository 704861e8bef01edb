package com.callara.displaysdk.exception

/**
 * The ad call took longer than allowed.
 */
class AdCallTimeoutException(message: String) : Exception(message)
