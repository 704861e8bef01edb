/*
 * Stops a view animation early when invoked. The finished flag limits this to the first call. That
 * call applies the final visibility, cancels the animator, runs onEnd and resumes the waiting
 * coroutine.
 */
package com.ixsafen.blazesdk.extentions

import android.view.View
import android.view.ViewPropertyAnimator
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

internal class AnimationCancelAction(
    private val finished: Ref.BooleanRef,
    private val target: View,
    private val finalVisibility: Int,
    private val animator: ViewPropertyAnimator,
    private val onEnd: (() -> Unit)?,
    private val continuation: CancellableContinuation<Unit>
) : () -> Unit {
    override fun invoke() {
        if (!finished.element) {
            finished.element = true
            target.visibility = finalVisibility
            animator.cancel()
            onEnd?.invoke()
            // Guards against resuming a continuation that was cancelled or already resumed.
            if (continuation.isActive) {
                continuation.resume(Unit)
            }
        }
    }
}
