package com.ixsafen.blazesdk.interactions.models.ui

/** What an interaction's offsets are measured from: the whole screen or the player. */
internal enum class InteractionRelativeTo {
    PLAYER, SCREEN,
}
