/*
 * Reports a failed story playback as a recoverable ENTRY_POINT error with code 1403, implementing
 * Displayable.
 */
package com.ixsafen.blazesdk.shared.results

internal class PlayStoryFailure :
    ErrorEvent(
        errorCode = 1403,
        domain = ErrorDomain.ENTRY_POINT,
        reason = ErrorReason.FAILED_PLAYING_STORY,
        message = "Failed to play the story content"
    ), Displayable {
    
    /**
     * Short text replaces the constructor message on reads.
     */
    override var message: String = "Failed to play story"
    override val recoverable: Boolean = true
}
