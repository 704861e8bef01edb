/*
 * Code 1105, an initialization error whose reason is JSON_SYNTAX_ERROR.
 */
package com.ixsafen.blazesdk.shared.results

internal class JsonSyntaxErrorResult : ErrorEvent(
    errorCode = 1105,
    domain = ErrorDomain.INITIALIZATION,
    reason = ErrorReason.JSON_SYNTAX_ERROR,
    message = "Stored data could not be parsed"
)
