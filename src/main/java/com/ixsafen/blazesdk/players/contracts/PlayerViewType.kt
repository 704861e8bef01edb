package com.ixsafen.blazesdk.players.contracts

/** The player screens a player view is made for; each has its own player view layout. */
internal enum class PlayerViewType {
    VerticalFeed,
    Stories,
}
