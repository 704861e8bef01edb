package com.ixsafen.blazesdk.shared

/**
 * Coroutine implementation for action invoker dispatch.
 */
internal suspend fun actionInvokerCoroutine(action: () -> Unit) {
    // Runs in the caller's context, and any exception propagates to the caller.
    action.invoke()
}
