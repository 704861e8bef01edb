/*
 * Sealed stages of a playable in the player: an initial state whose playable may be null, a pre-UI
 * state with start details, and ready to play.
 */
package com.ixsafen.blazesdk.players.viewmodels

import com.ixsafen.blazesdk.players.models.Playable

internal sealed class PlayableState {
    data class Initial(
        val playable: Playable?,
    ) : PlayableState()

    /**
     * The defaults describe a start at position zero that is neither already playing nor the
     * initial playable.
     */
    data class ReadyToPrepareUIFor(
        val playable: Playable,
        val startingPositionMS: Long = 0L,
        val isAlreadyPlayingPlayable: Boolean = false,
        val isInitialPlayable: Boolean = false,
    ) : PlayableState()

    data class ReadyToPlay(
        val playable: Playable,
    ) : PlayableState()
}
