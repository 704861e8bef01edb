package com.ixsafen.blazesdk.players.viewmodels

/** The player has nothing to show yet (first-time slide not decided). */
internal object IdleState : PlayerAction()
