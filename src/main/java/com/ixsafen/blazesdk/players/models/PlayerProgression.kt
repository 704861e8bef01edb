package com.ixsafen.blazesdk.players.models

/** How a player's current content started: [startTrigger] is reported with the next start event. */
internal class PlayerProgression(
    var startTrigger: PlayerSessionTracker?,
)
