package com.ixsafen.blazesdk.players.models

/** A switch that is on (user input allowed). */
object EnabledToggle : SealedModel() {
    val instance: EnabledToggle get() = this

    override fun toString(): String = "Enabled"
}
