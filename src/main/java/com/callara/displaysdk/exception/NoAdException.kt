package com.callara.displaysdk.exception

/**
 * The ad server answered with no ad.
 */
class NoAdException(message: String) : Exception(message)
