/*
 * Reacts to each PlayableState given to collect: InitialState and ReadyToPlayState do nothing,
 * while ReadyToPrepareUIState hands its playable and initial-playable flag to the player's
 * prepareUI.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import com.ixsafen.blazesdk.players.viewmodels.PlayableState

internal class ViewModelStateCollector(
    private val player : VideosPlayer
) {
    suspend fun collect(state : PlayableState) {
        when (state) {
            is PlayableState.InitialState -> {}
            is PlayableState.ReadyToPlayState  -> {}
            is PlayableState.ReadyToPrepareUIState -> {
                player.prepareUI(state.playable, state.isInitialPlayable)
            }
        }
    }
}
