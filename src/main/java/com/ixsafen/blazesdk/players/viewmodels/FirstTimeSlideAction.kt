package com.ixsafen.blazesdk.players.viewmodels

/** What the player does with the first-time slide once it is shown: keep it up, or dismiss it. */
internal enum class FirstTimeSlideAction {
    KEEP,
    DISMISS,
}
