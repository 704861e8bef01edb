package com.ixsafen.blazesdk.shared.results

/**
 * Emitted when the moments player fails to load more moments; [metadata] names the moment that
 * was showing (sourceId) so the report can be traced to it.
 */
internal class MomentsLoadErrorResult : ErrorEvent(
    errorCode = 1407,
    domain = ErrorDomain.PLAYER,
    reason = ErrorReason.FAILED_FETCHING_CONTENT,
    debugDescription = "Failed to load moments",
) {
    var metadata: Map<String, String?> = emptyMap()
}
