/*
 * Feeds each player state value to a PlayerFlowCollector, collecting only while the lifecycle is
 * at least STARTED.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

private suspend fun ObserveViewModelFlowLambda(playerUi: VideoPlayerFragment) {
            // Collection stops below STARTED and resumes afterwards.
            playerUi.viewModel.playerState.flowWithLifecycle(
                playerUi.lifecycleOwner.lifecycle,
                Lifecycle.State.STARTED,
            ).collect(PlayerFlowCollector(playerUi))
        }
