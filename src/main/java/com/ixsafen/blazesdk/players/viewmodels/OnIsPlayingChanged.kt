package com.ixsafen.blazesdk.players.viewmodels

/** The player started or stopped playing. */
internal object OnIsPlayingChanged : PlayerEvent() {
    override fun toString(): String = "onIsPlayingChanged"
}
