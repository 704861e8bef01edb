package com.ixsafen.blazesdk.players.models

/** Placeholder state once its ad was loaded. */
internal object ReadyPlayerState : PlayerPlaceholderModel.PlaceholderState() {
    val instance: ReadyPlayerState get() = this
}
