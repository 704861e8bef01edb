package com.ixsafen.blazesdk.players.viewmodels

/** The player may play. */
internal object ReadyState : PlayerAction()
