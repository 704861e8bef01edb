/*
 * Recoverable ENTRY_POINT error 1405 for failed video playback, implementing Displayable.
 */
package com.ixsafen.blazesdk.shared.results

internal class PlayVideoFailure : ErrorEvent(
    errorCode = 1405,
    domain = ErrorDomain.ENTRY_POINT,
    reason = ErrorReason.FAILED_PLAYING_VIDEO,
    message = "Failed to play the video content",
), Displayable {
    
    /**
     * Short text replaces the constructor message on reads.
     */
    override var message: String = "Failed to play video"
    override val recoverable: Boolean = true
}
