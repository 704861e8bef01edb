/*
 * Singleton playback-permission state; instance and direct references yield the same object.
 */
package com.ixsafen.blazesdk.players.models

/** Playback is allowed. */
object AllowedPermission : SealedPlayerModel() {
    val instance: AllowedPermission get() = this

    /**
     * Fixed label for string conversion.
     */
    override fun toString(): String = "Allowed"
}
