/*
 * Code 1104, domain INITIALIZATION; reason INVALID_API_KEY tells it apart from
 * MissingApiKeyResult.
 */
package com.ixsafen.blazesdk.shared.results

internal class InvalidApiKeyResult : ErrorEvent(
    errorCode = 1104,
    domain = ErrorDomain.INITIALIZATION,
    reason = ErrorReason.INVALID_API_KEY,
    message = "API key is invalid"
)
