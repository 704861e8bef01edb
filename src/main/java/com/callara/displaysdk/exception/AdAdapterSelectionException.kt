package com.callara.displaysdk.exception

/**
 * No adapter of the ad response could load its ad.
 */
class AdAdapterSelectionException(message: String) : Exception(message)
