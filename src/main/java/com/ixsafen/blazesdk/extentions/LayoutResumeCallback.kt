package com.ixsafen.blazesdk.extentions

import android.view.View
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes [continuation] with Unit when invoked, but only while it is still active.
 */
internal class LayoutResumeCallback(
    private val continuation: CancellableContinuation<Unit>,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Resuming twice throws, so calls after the first resume or after cancellation are
        // skipped.
        if (continuation.isActive) {
            continuation.resume(Unit)
        }
    }
}
