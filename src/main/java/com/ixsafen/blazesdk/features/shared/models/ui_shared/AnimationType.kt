package com.ixsafen.blazesdk.features.shared.models.ui_shared

/** Animation of a call-to-action button: grows once, or grows while the content plays. */
internal enum class AnimationType {
    GROWING, GROWTH_ON_PLAY,
}
