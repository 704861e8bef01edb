/*
 * Code 1101; its message becomes the BlazeResult.Error text through ErrorEvent.toBlazeError.
 */
package com.ixsafen.blazesdk.shared.results

internal class InitializationErrorResult : ErrorEvent(
    errorCode = 1101,
    domain = ErrorDomain.INITIALIZATION,
    reason = ErrorReason.FAILED_INITIALIZING_SDK,
    message = "Failed to initialize the SDK"
)
