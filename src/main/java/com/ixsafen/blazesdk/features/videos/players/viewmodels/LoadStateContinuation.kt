/*
 * Stores a label, saved view model, playback options and result for a suspended call, but resume
 * always calls dismissCtaAfterDelay with null.
 */
package com.ixsafen.blazesdk.features.videos.players.viewmodels

import com.ixsafen.blazesdk.players.models.Playable

// Continuation for dismissCtaAfterDelay
class LoadStateContinuation(
    private val viewModel: VideoPlayerViewModel,
) {
    var label = 0
    var savedViewModel: VideoPlayerViewModel? = null
    var playbackOptions: Playable? = null
    var result: Any? = null

    suspend fun resume() = viewModel.dismissCtaAfterDelay(null)
}
