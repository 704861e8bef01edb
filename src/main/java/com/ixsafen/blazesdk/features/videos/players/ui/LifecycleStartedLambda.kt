/*
 * Passes the player a StartedLifecycleBlock, built with a null second argument, together with the
 * STARTED lifecycle state.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

import androidx.lifecycle.Lifecycle

internal class LifecycleStartedLambda(
    private val player : VideosPlayer
) {
    suspend fun run() {
        player.repeatOnLifecycle(Lifecycle.State.STARTED,StartedLifecycleBlock(player, null))
    }
}
