package com.callara.displaysdk.exception

/**
 * The ad adapter failed to load its ad.
 */
class AdAdapterException(message: String) : RecoverableAdException(message)
