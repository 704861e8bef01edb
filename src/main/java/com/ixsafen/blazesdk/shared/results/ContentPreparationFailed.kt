/*
 * Defines a container-domain error event, code 1904, that also supplies user-facing text, a
 * shorter wording than its debug description.
 */
package com.ixsafen.blazesdk.shared.results

/**
 * Emitted when content preparation fails for the content container.
 */
class ContentPreparationFailed : ErrorEvent(
    errorCode = 1904,
    domain = ErrorDomain.CONTAINER,
    reason = ErrorReason.CONTENT_PREPARATION_FAILED,
    debugDescription = "Content preparation failed for the content container"
), Displayable {
    /**
     * A var, so callers can replace the displayed text after construction.
     */
    override var message: String = "Content preparation failed for content container"

    override val recoverable: Boolean = true
}
