/*
 * Cross-fades the inline player view and its placeholder, with each public entry point doing
 * nothing unless ModeManager holds the matching mode. Both fades suspend on a cancellable 300 ms
 * animation and capture the caller's Job, so the animation's end fires onFinished only while that
 * Job, if any, is active. On cancellation the catch blocks finish the view state directly and
 * rethrow.
 */
package com.ixsafen.blazesdk.players.inline

import android.view.View
import android.view.ViewGroup
import com.ixsafen.blazesdk.extentions.fadeInCancellable
import com.ixsafen.blazesdk.extentions.fadeOutCancellable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext

/**
 * Handles the fade transitions between the inline player view and its placeholder,
 * depending on the mode held by the [ModeManager].
 */
internal class InlineViewTransitions(
    val modeManager: ModeManager,
) {
    var fadeInJob: Job? = null
    var fadeOutJob: Job? = null

    /**
     * Returns without calling onFinished when not in player mode or when either view is null, so
     * callers cannot count on the callback.
     */
    suspend fun fadeOutPlayerView(
        currentView: View?,
        currentParent: ViewGroup?,
        targetViewGroup: View?,
        onFinished: () -> Unit,
    ) {
        if (!modeManager.isMode(PlayerItem.PLAYER)) return
        if (currentView == null || targetViewGroup == null) return
        // nothing to fade out when the view is hidden or fully transparent
        if (targetViewGroup.visibility != View.VISIBLE || targetViewGroup.alpha == 0f) return
        if (targetViewGroup.parent == currentParent && currentParent != null) {
            currentParent.bringChildToFront(targetViewGroup)
        }
        // onEnd runs from the animator rather than inside the coroutine, so it checks this
        // captured Job; a missing Job counts as active.
        val job = currentCoroutineContext()[Job]
        try {
            targetViewGroup.fadeOutCancellable(
                duration = 300L,
                visibility = View.GONE,
                onEnd = {
                    // the animator also ends when it is cancelled: that case is handled below
                    if (job?.isActive != false) {
                        // Mode is checked again because it may have changed during the fade.
                        invokeIfPlayerMode {
                            onFinished()
                        }
                    }
                },
            )
        } catch (e: CancellationException) {
            // onEnd skips onFinished once the Job is inactive, so the hide is completed and
            // onFinished called here before rethrowing.
            hideViewAndInvoke(targetViewGroup, onFinished)
            throw e
        }
    }

    suspend fun fadeInPlaceholderView(
        currentParent: ViewGroup?,
        placeholderViewGroup: View,
        onFinished: () -> Unit,
    ) {
        if (!modeManager.isMode(PlayerItem.PLACEHOLDER)) return
        // The placeholder leaves its old parent first, since addView throws IllegalStateException
        // for a view that already has a parent.
        if (placeholderViewGroup.parent != currentParent && currentParent != null) {
            placeholderViewGroup.parent?.let {
                (it as? ViewGroup)?.removeView(placeholderViewGroup)
            }
            currentParent.addView(placeholderViewGroup)
        }
        if (placeholderViewGroup.parent == currentParent && currentParent != null) {
            currentParent.bringChildToFront(placeholderViewGroup)
        }
        placeholderViewGroup.visibility = View.VISIBLE
        // already fully opaque, no fade needed
        if (placeholderViewGroup.alpha == 1f) {
            invokeCallback(onFinished)
            return
        }
        val job = currentCoroutineContext()[Job]
        try {
            placeholderViewGroup.fadeInCancellable(
                duration = 300L,
                onEnd = { if (job?.isActive != false) onFinished() },
            )
        } catch (e: CancellationException) {
            // Cancelled: jump to full opacity and call onFinished directly; unlike the fade-out
            // path, this ignores the current mode.
            showViewAndInvoke(placeholderViewGroup, onFinished)
            throw e
        }
    }

    /**
     * Synchronous helper to instantly show the placeholder.
     */
    fun showPlaceholderView(placeholderView: View) {
        // Unlike the fade, no reparenting or callback happens; alpha and visibility are set at
        // once.
        if (!modeManager.isMode(PlayerItem.PLACEHOLDER)) return
        placeholderView.apply {
            alpha = 1f
            visibility = View.VISIBLE
        }
    }

    private fun invokeCallback(onFinished: () -> Unit) {
        onFinished()
    }

    private fun showViewAndInvoke(
        view: View,
        onFinished: () -> Unit,
    ) {
        view.alpha = 1f
        onFinished()
    }

    private fun hideViewAndInvoke(
        view: View,
        onFinished: () -> Unit,
    ) {
        // hide the view only while the player mode is active
        if (!modeManager.isMode(PlayerItem.PLAYER)) return
        view.visibility = View.GONE
        view.alpha = 0f
        onFinished()
    }

    private fun invokeIfPlayerMode(block: () -> Unit) {
        if (modeManager.isMode(PlayerItem.PLAYER)) block()
    }
}
