package com.ixsafen.blazesdk.logger

/** Log identifiers of internal SDK errors. */
enum class InternalErrorLogId(override val value: String, override val defaultMessage: String) : LogIdentifier {
    FAILED_TO_LOAD_VIDEO_ASSET("failed_to_load_video_asset", "Failed to load video asset"),
}
