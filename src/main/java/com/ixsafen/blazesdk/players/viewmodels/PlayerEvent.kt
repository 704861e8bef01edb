/*
 * Sealed player event type; PlayerStateChanged carries the new PlayerState value.
 */
package com.ixsafen.blazesdk.players.viewmodels

import com.ixsafen.blazesdk.players.models.enums.PlayerState

internal sealed class PlayerEvent {
    data class PlayerStateChanged(
        val state: PlayerState,
    ) : PlayerEvent()
}
