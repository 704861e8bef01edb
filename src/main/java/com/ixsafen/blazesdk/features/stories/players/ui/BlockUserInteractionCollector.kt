/*
 * Maps a block state to the visibility of the fragment's interaction-blocking view: it is visible
 * while the toggle is disabled and gone once it is enabled.
 */
package com.ixsafen.blazesdk.features.stories.players.ui

import android.view.View
import com.ixsafen.blazesdk.players.models.DisabledToggle
import com.ixsafen.blazesdk.players.models.EnabledToggle
import com.ixsafen.blazesdk.players.models.SealedModel

internal class BlockUserInteractionCollector(
    private val host: StoriesPlayerFragment,
) {
    suspend fun emit(value: SealedModel) {
        val binding = host.binding
        // Any other SealedModel value leaves the view as it is.
        when (value) {
            DisabledToggle -> {
                binding.blazeStoriesBlockUserInteraction.apply {
                    visibility = View.VISIBLE
                    // The empty click listener makes the visible overlay take taps, so they never
                    // reach the views beneath it.
                    setOnClickListener { }
                }
            }
            EnabledToggle -> {
                binding.blazeStoriesBlockUserInteraction.visibility = View.GONE
            }
        }
    }
}
