/*
 * Defines an entry-point error event, code 1404, for moment playback, paired with a short
 * displayable message and marked recoverable.
 */
package com.ixsafen.blazesdk.shared.results

/**
 * Emitted when a moment fails to play.
 */
class MomentPlaybackFailed : ErrorEvent(
    errorCode = 1404,
    domain = ErrorDomain.ENTRY_POINT,
    reason = ErrorReason.FAILED_PLAYING_MOMENT,
    debugDescription = "Failed to play the moment content",
), Displayable {
    /**
     * Mutable, so the shown wording can be overridden per instance.
     */
    override var message: String = "Failed to play moment"
    override val recoverable: Boolean = true
}
