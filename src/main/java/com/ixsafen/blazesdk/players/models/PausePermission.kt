package com.ixsafen.blazesdk.players.models

/** Playback is paused (by the host, a drag, a sheet or the user holding the page). */
object PausePermission : SealedPlayerModel() {
    override fun toString(): String = "Paused"
}
