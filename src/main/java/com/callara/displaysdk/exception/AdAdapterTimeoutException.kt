package com.callara.displaysdk.exception

/**
 * Loading the adapter's ad took longer than allowed.
 */
class AdAdapterTimeoutException(message: String) : Exception(message)
