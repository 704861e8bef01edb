/*
 * Routes each playable state to the fragment: only ReadyToPrepareUIFor causes work, handing its
 * playable to preparePlayableUi, while Initial and ReadyToPlay are deliberately ignored here.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import com.ixsafen.blazesdk.players.viewmodels.PlayableState

/** Handles playable state changes */
internal class PlayableStateHandler(
    private val fragment: StoriesPlayerFragment,
) {

    suspend operator fun invoke(playable: PlayableState) {
        when (playable) {
            is PlayableState.Initial -> {
                // no-op
            }
            is PlayableState.ReadyToPrepareUIFor -> {
                fragment.preparePlayableUi(playable.playable)
            }
            is PlayableState.ReadyToPlay -> {
                // no-op
            }
        }
    }
}
