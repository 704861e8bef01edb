/*
 * Wraps the player-view fade-out as a callable object, capturing the views and callback it needs.
 */
package com.ixsafen.blazesdk.players.inline

import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend lambda that fades out the player view through [InlineViewTransitions.fadeOutPlayerView].
 */
internal class FadeOutPlayerViewLambda(
    private val manager: InlineViewTransitions,
    private val view: View?,
    private val parent: ViewGroup?,
    private val targetView: View?,
    private val onFinished: () -> Unit,
) {
    /**
     * If the calling coroutine is cancelled mid-fade, the target view is hidden in player mode
     * before cancellation propagates.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        with(manager) { fadeOutPlayerView(view, parent, targetView, onFinished) }
    }
}
