/*
 * Completes an animation that a coroutine is waiting on. On normal end, the first call while the
 * finished flag is unset sets the flag and, if the continuation is active, applies the final
 * visibility, runs onEnd and resumes it.
 */
package com.ixsafen.blazesdk.extentions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.ixsafen.blazesdk.utils.models.OnceCancellable
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

internal class AnimationEndListener(
    private val finished: Ref.BooleanRef,
    private val continuation: CancellableContinuation<Unit>,
    private val target: View,
    private val finalVisibility: Int,
    private val onEnd: (() -> Unit)?,
    private val cancelHandle: OnceCancellable
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (!finished.element) {
            finished.element = true
            // When the coroutine is no longer active, the flag is still set, but the visibility
            // change and onEnd are skipped.
            if (continuation.isActive) {
                target.visibility = finalVisibility
                onEnd?.invoke()
                continuation.resume(Unit)
            }
        }
    }

    /**
     * A cancelled animation goes to the cancel handle instead of being treated as a finish.
     */
    override fun onAnimationCancel(animation: Animator) {
        cancelHandle.cancel()
    }
}
