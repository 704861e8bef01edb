package com.ixsafen.blazesdk.shared.results

internal class AddPlaceholderContainerFailure :
    ErrorEvent(
        errorCode = 1906,
        domain = ErrorDomain.CONTAINER,
        reason = ErrorReason.FAILED_ADDING_PLACEHOLDER_CONTAINER,
        message = "Failed to add placeholder container due to service error"
    ), Displayable {
    
    /**
     * Reads of message return this shorter text, not the ErrorEvent argument.
     */
    override var message: String = "Failed to add placeholder container"
    override val recoverable: Boolean = true
}
