package com.ixsafen.blazesdk.players.models

/** Whether a content has caption tracks, and if so whether captions are switched on. */
enum class CaptionsAvailability {
    UNAVAILABLE, AVAILABLE_ON, AVAILABLE_OFF,
}
