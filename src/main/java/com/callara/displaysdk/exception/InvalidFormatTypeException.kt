package com.callara.displaysdk.exception

/**
 * The ad server sent an ad of another format than the one asked for; carries the response's
 * no-ad pixel URL if any.
 */
class InvalidFormatTypeException @JvmOverloads constructor(
    message: String,
    val noAdUrlString: String? = null
) : Exception(message)
