/*
 * Wraps the placeholder fade-in as a callable object, capturing its parent, view and completion
 * callback.
 */
package com.ixsafen.blazesdk.players.inline

import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend lambda that fades in the placeholder view through [InlineViewTransitions.fadeInPlaceholderView].
 */
internal class FadeInPlaceholderLambda(
    private val manager: InlineViewTransitions,
    private val group: ViewGroup?,
    private val view: View,
    private val onFinished: () -> Unit,
) {
    /**
     * If the calling coroutine is cancelled mid-fade, the placeholder is set to full opacity
     * before cancellation propagates.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        with(manager) { fadeInPlaceholderView(group, view, onFinished) }
    }
}
