package com.ixsafen.blazesdk.base_classes

import kotlinx.coroutines.coroutineScope

/**
 * Executes the provided suspend block within a new coroutine scope.
 *
 * @param block The suspend block of code to be executed.
 */
internal suspend fun runSuspendBlockCopy(
    block: suspend () -> Unit,
) {
    // A failure in any child coroutine cancels the scope and propagates.
    coroutineScope {
        block()
    }
}
