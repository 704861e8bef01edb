/*
 * Shows or hides a view that blocks user interaction, following the view model's block state,
 * while the lifecycle is STARTED.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import android.view.View
import androidx.lifecycle.Lifecycle
import com.ixsafen.blazesdk.players.models.DisabledToggle
import com.ixsafen.blazesdk.players.models.EnabledToggle
import kotlinx.coroutines.flow.collectLatest

private suspend fun RepeatOnStartedLambda(playerUi: VideoPlayerFragment) {
    playerUi.repeatOnLifecycle(Lifecycle.State.STARTED) {
        playerUi.viewModel.blockState.collectLatest { state ->
            when (state) {
                // Disabled means interaction is blocked, so the covering view is shown.
                DisabledToggle -> {
                    playerUi.binding.blazeVideosBlockUserInteraction.run {
                        visibility = View.VISIBLE
                        // Swallows taps so the player underneath gets no input
                        setOnClickListener {
                        }
                    }
                }

                // Enabled hides the covering view with GONE, so it takes no space and gets no
                // taps. The empty click listener from an earlier disabled state stays attached.
                EnabledToggle -> {
                    playerUi.binding.blazeVideosBlockUserInteraction.visibility = View.GONE
                }
            }
        }
    }
}
