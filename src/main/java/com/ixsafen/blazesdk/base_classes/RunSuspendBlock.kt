package com.ixsafen.blazesdk.base_classes

import kotlinx.coroutines.coroutineScope

/**
 * Executes the provided suspend block within a new coroutine scope.
 *
 * @param block The suspend block of code to be executed.
 */
internal suspend fun runSuspendBlock(
    block: suspend () -> Unit,
) {
    // Returns only after the block and every coroutine it launches complete.
    coroutineScope {
        block()
    }
}
