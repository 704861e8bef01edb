package com.ixsafen.blazesdk.base_classes

import kotlinx.coroutines.coroutineScope

/**
 * Executes the provided suspend block within a new coroutine scope.
 *
 * @param block The suspend block of code to be executed.
 */
internal suspend fun runSuspendBlockWithField(
    block: suspend () -> Unit,
) {
    // Suspends until the block and all its child coroutines finish.
    coroutineScope {
        block()
    }
}
