/*
 * Bundles a coroutine scope with resume and pause callbacks for app event handling.
 */
package com.ixsafen.blazesdk.initialization

import kotlinx.coroutines.CoroutineScope

internal class AppLifecycleHandlers(
    val coroutineScope: CoroutineScope,
    val onResume: () -> Unit,
    val onPause: () -> Unit,
)
