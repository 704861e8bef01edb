/*
 * Code 1100, a general initialization failure; toBlazeError hands its message to host callbacks.
 */
package com.ixsafen.blazesdk.shared.results

internal class GenericInitializationErrorResult : ErrorEvent(
    errorCode = 1100,
    domain = ErrorDomain.INITIALIZATION,
    reason = ErrorReason.FAILED_INITIALIZING_SDK,
    message = "Something went wrong while initializing the SDK"
)
