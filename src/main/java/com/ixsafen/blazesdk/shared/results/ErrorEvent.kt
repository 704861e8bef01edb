package com.ixsafen.blazesdk.shared.results

/**
 * An SDK error event with its code, domain and reason. Subclasses may replace [message] with a
 * shorter text for the host.
 */
open class ErrorEvent(
    val errorCode: Int,
    val domain: ErrorDomain,
    val reason: ErrorReason,
    message: String = "",
    val debugDescription: String = message,
) : ErrorResult() {
    override var message: String = message

    open val recoverable: Boolean = false

    /** The exception that caused this event, when there is one. */
    var exception: Throwable? = null

    fun toBlazeError(): BlazeResult.Error =
        BlazeResult.Error(message = message.ifEmpty { debugDescription }, domain = domain, reason = reason)

    override fun toString(): String =
        "${javaClass.simpleName}(errorCode=$errorCode, domain=$domain, reason=$reason, message=$message, " +
            "debugDescription=$debugDescription, exception=$exception)"
}
