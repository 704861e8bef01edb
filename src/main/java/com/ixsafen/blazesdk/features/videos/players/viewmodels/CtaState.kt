package com.ixsafen.blazesdk.features.videos.players.viewmodels

/**
 * Where the current video's call to action stands: shown, waiting for its delay after the overlay
 * was hidden, or dismissed.
 */
internal enum class CtaState {
    CTA_VISIBLE,
    CTA_SCHEDULED_TO_DISMISS,
    CTA_DISMISSED,
}
