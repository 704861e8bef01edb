/*
 * Suspending step that asks the adapter to hide closed captions, passing 0.
 */
package com.ixsafen.blazesdk.features.videos.players.ui

internal class SuspendCallContinuation(
    private val host : PlayablesAdapter
) {
    suspend fun invokeSuspend() {
        host.hideClosedCaptions(0)
    }
}
