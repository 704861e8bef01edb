package com.callara.displaysdk.exception

/**
 * A currency code that is not ISO 4217.
 */
class CurrencyParseException(message: String) : Exception(message)
