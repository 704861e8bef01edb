package com.ixsafen.blazesdk.shared.results

/** The story a player was opened for is not among what the back end returned; logged, not shown. */
internal class StoryNotFoundError : ErrorEvent(
    errorCode = 1406,
    domain = ErrorDomain.ENTRY_POINT,
    reason = ErrorReason.NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE,
    debugDescription = "The requested story was not found",
) {
    /** The story and page asked for, reported with the event. */
    var metadata: Map<String, String> = emptyMap()
}
