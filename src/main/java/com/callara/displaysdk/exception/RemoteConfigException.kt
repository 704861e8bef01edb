package com.callara.displaysdk.exception

/**
 * The remote configuration could not be had in time.
 */
class RemoteConfigException(message: String) : Exception(message)
