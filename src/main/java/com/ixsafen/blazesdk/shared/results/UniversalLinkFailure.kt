/*
 * Recoverable UNIVERSAL_LINK error 1702 for a universal link that failed, implementing
 * Displayable.
 */
package com.ixsafen.blazesdk.shared.results

internal class UniversalLinkFailure :
    ErrorEvent(
        errorCode = 1702,
        domain = ErrorDomain.UNIVERSAL_LINK,
        reason = ErrorReason.FAILED_HANDLING_UNIVERSAL_LINK,
        message = "Failed to handle the universal link due to service error"
    ), Displayable {
    
    /**
     * Short text replaces the service-error message passed to ErrorEvent.
     */
    override var message: String = "Failed to handle universal link"
    override val recoverable: Boolean = true
}
