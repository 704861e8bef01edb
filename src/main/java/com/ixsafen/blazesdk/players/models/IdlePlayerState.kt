package com.ixsafen.blazesdk.players.models

/** Placeholder state with no data: nothing has been loaded yet. */
internal object IdlePlayerState : PlayerPlaceholderModel.PlaceholderState() {
    val instance: IdlePlayerState get() = this
}
