package com.callara.displaysdk.exception

/**
 * The exception every ad load, show or bidding failure reaches the publisher as.
 */
class AdException @JvmOverloads constructor(
    val type: ErrorType,
    message: String? = null
) : Exception(message ?: type.toString()) {

    enum class ErrorType {
        PENDING_AD_LOADING,
        AD_LOADING_ERROR,
        FAILED_TO_SHOW,
        UNKNOWN_ISSUE,
        TIMEOUT,
        NO_AD,
        INVALID_FORMAT_TYPE,
        AD_CALL_ERROR
    }
}
