package com.ixsafen.blazesdk.features.shared.models.ui_shared

import androidx.annotation.Keep

/** Where a live stream's playback stands against its live edge. */
@Keep
enum class BlazeLiveStreamEdgeState {
    AT_LIVE_EDGE,
    BEHIND_LIVE,
}
