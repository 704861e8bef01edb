/*
 * Holds whether playback is running and whether the play button accepts user input.
 */
package com.ixsafen.blazesdk.players.viewmodels

internal data class PlayerPlayButtonState(
    val isPlaying: Boolean,
    val isUserInteractionEnabled: Boolean,
)
