package com.ixsafen.blazesdk.analytics.models

/** A videos player's move between viewing modes, reported with its events: from where, to where. */
internal data class AnalyticsPlayerViewingTransitionState(
    val fromViewingMode: PlayerViewingMode?,
    val toViewingMode: PlayerViewingMode?,
) {
    /** How the player is seen: small in its page, or filling the screen. */
    enum class PlayerViewingMode {
        MINIMIZED,
        MAXIMIZED,
    }
}
