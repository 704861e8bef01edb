package com.ixsafen.blazesdk.shared.results

/** An image of a player page (preview or thumbnail) failed to load; logged, not shown. */
internal class ImageLoadErrorEvent : ErrorEvent(
    errorCode = 1509,
    domain = ErrorDomain.PLAYER,
    reason = ErrorReason.FAILED_FETCHING_CONTENT,
    debugDescription = "An image failed to load",
) {
    /** The content the image belongs to, reported with the event. */
    var metadata: Map<String, String> = emptyMap()
}
