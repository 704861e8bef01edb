package com.callara.displaysdk.exception

/**
 * The ad response could not be turned into an ad; carries the response's no-ad pixel URL if any.
 */
class AdLoadException @JvmOverloads constructor(
    message: String,
    val noAdUrlString: String? = null
) : Exception(message)
