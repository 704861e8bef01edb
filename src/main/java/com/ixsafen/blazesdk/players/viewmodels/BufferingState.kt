package com.ixsafen.blazesdk.players.viewmodels

/** The player waits (for the first-time slide to be dismissed) before it plays. */
internal object BufferingState : PlayerAction()
