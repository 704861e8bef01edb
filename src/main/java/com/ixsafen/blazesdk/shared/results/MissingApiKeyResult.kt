/*
 * Code 1103; reason MISSING_API_KEY, unlike InvalidApiKeyResult's INVALID_API_KEY for 1104.
 */
package com.ixsafen.blazesdk.shared.results

internal class MissingApiKeyResult : ErrorEvent(
    errorCode = 1103,
    domain = ErrorDomain.INITIALIZATION,
    reason = ErrorReason.MISSING_API_KEY,
    message = "API key is missing"
)
