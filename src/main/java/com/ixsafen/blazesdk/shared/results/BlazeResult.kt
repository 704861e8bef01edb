package com.ixsafen.blazesdk.shared.results

/**
 * Outcome handed to host callbacks: a value on success, a readable error otherwise.
 */
sealed class BlazeResult<out T> {
    data class Success<out T>(val value: T) : BlazeResult<T>()

    /**
     * Callers name the text either `errorMessage` or `message`; both set the same text.
     */
    class Error(
        errorMessage: String? = null,
        message: String? = null,
        val domain: ErrorDomain? = null,
        val reason: ErrorReason? = null,
    ) : BlazeResult<Nothing>() {
        val message: String = errorMessage ?: message ?: ""
        val errorMessage: String get() = message

        override fun toString(): String = "BlazeResult.Error(domain=$domain, reason=$reason, message=$message)"
    }
}
