package com.ixsafen.blazesdk.players.contracts

/** The kind of media a list of playables mostly holds (stream type or orientation). */
enum class DominantVideoType {
    HLS, MP4, DASH, PORTRAIT, LANDSCAPE, MIXED,
}
