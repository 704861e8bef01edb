package com.callara.displaysdk.exception

/**
 * The ad call failed.
 */
class AdCallException(message: String) : Exception(message)
