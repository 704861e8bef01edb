package com.ixsafen.blazesdk.players.viewmodels

/** A request to move to the next or previous playable of the current playlist. */
enum class PlayableNavigation {
    NEXT,
    PREVIOUS,
}
