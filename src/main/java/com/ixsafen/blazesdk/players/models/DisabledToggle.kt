package com.ixsafen.blazesdk.players.models

/** A switch that is off (user input blocked). */
object DisabledToggle : SealedModel() {
    val instance: DisabledToggle get() = this

    override fun toString(): String = "Disabled"
}
