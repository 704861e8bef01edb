package com.ixsafen.blazesdk.features.shared.models.ui_shared

/** File type of a content's renditions: progressive MP4, HLS or DASH streams. */
internal enum class MediaType {
    MP4, HLS, DASH,
}
