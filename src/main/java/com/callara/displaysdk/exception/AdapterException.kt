package com.callara.displaysdk.exception

/**
 * The ad names an adapter class that cannot be used.
 */
class AdapterException(message: String) : NonFatalAdException(message)
