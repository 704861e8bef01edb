/*
 * BlazeSDK.init passes this, via toBlazeError, when no application is set.
 */
package com.ixsafen.blazesdk.shared.results

internal class SdkNotInitializedResult : ErrorEvent(
    errorCode = 1106,
    domain = ErrorDomain.INITIALIZATION,
    reason = ErrorReason.SDK_NOT_INITIALIZED,
    message = "SDK is not initialized"
)
