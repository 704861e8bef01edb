package com.ixsafen.blazesdk.shared.results

/** The access token changed while an authorized request was prepared or in flight. */
internal class TokenChangedError : ErrorEvent(
    errorCode = 1601,
    domain = ErrorDomain.INITIALIZATION,
    reason = ErrorReason.TOKEN_CHANGED,
    message = "Access token changed during the request"
)
