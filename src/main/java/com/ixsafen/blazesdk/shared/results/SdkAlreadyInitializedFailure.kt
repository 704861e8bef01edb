/*
 * Error 1102 for a repeated SDK initialization attempt, marked recoverable and implementing
 * Displayable.
 */
package com.ixsafen.blazesdk.shared.results

internal class SdkAlreadyInitializedFailure :
    ErrorEvent(
        errorCode = 1102,
        domain = ErrorDomain.INITIALIZATION,
        reason = ErrorReason.SDK_ALREADY_INITIALIZED,
        message = "Attempted to initialize SDK when it's already been initialized"
    ), Displayable {
    
    /**
     * Short text replaces the constructor message on reads.
     */
    override var message: String = "SDK already initialized"
    override val recoverable: Boolean = true
}
