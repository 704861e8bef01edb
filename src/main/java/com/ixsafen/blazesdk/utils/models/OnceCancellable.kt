/*
 * Wraps a cancel action so that every cancel call after the first one does nothing.
 */
package com.ixsafen.blazesdk.utils.models

internal class OnceCancellable(
    private val cancelAction: () -> Unit
) : Cancellable {
    private var cancelled: Boolean = false

    override fun cancel() {
        if (cancelled) return

        cancelled = true
        cancelAction()
    }
}
