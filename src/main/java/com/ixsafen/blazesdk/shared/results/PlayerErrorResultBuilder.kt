package com.ixsafen.blazesdk.shared.results

/**
 * A failure of the moments player of a content container, filled in where it happened: its
 * message, the exception behind it and what identifies the container ([metadata]).
 */
internal class PlayerErrorResultBuilder : ErrorEvent(
    errorCode = 1905,
    domain = ErrorDomain.CONTAINER,
    reason = ErrorReason.FAILED_PLAYING_MOMENT,
    debugDescription = "Failed playing moments in the content container",
), Displayable {
    override var message: String = "Failed playing moments"

    override var cause: Exception? = null

    /** What identifies the failed player (container id, data source). */
    var metadata: Map<String, String> = emptyMap()

    override fun toString(): String = "${super.toString()}, metadata=$metadata, cause=$cause"
}
