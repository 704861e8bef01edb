package com.ixsafen.blazesdk.shared.results

import com.ixsafen.blazesdk.logger.InternalErrorLogId

/**
 * Emitted when video asset loading fails due to network errors or decoding issues.
 */
class VideoAssetLoadFailed : ErrorEvent(
    errorCode = 1508,
    domain = ErrorDomain.PLAYER,
    reason = ErrorReason.FAILED_TO_LOAD_VIDEO_ASSET,
    debugDescription = "Video asset loading failed due to network or decoding error",
), Displayable, LogIdProvider {
    override var message: String = "Video loading failed"
    override val recoverable: Boolean = true
    /**
     * This log id names the same failure as the FAILED_TO_LOAD_VIDEO_ASSET reason above; change
     * both together.
     */
    override val logId: InternalErrorLogId = InternalErrorLogId.FAILED_TO_LOAD_VIDEO_ASSET
}
