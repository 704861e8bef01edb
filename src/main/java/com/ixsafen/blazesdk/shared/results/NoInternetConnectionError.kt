/*
 * Defines a player-domain error event, code 1505, for missing connectivity, with short displayable
 * text and flagged recoverable.
 */
package com.ixsafen.blazesdk.shared.results

/**
 * Internal, so only code in this module can create or reference it.
 */
internal class NoInternetConnectionError : ErrorEvent(
    errorCode = 1505,
    domain = ErrorDomain.PLAYER,
    reason = ErrorReason.NO_INTERNET_CONNECTION,
    debugDescription = "Player operation requires an internet connection which is not available"
), Displayable {
    override var message: String = "No internet connection"

    override val recoverable: Boolean = true
}
