package com.callara.displaysdk.exception

/**
 * An ad failure that a later load may not meet again.
 */
open class RecoverableAdException(message: String) : Exception(message)
