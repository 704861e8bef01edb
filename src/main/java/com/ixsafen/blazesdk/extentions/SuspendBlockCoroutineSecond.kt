package com.ixsafen.blazesdk.extentions

import kotlinx.coroutines.CoroutineScope

// Runs the given suspend block inside a coroutine scope.
internal fun suspendBlockInScopeSecond(block: suspend () -> Unit): suspend CoroutineScope.() -> Unit = {
    block()
}
