/*
 * Suspend lambda that collects the shared app event flow, passing each event to an AppEventHandler
 * built from the handlers.
 */
package com.ixsafen.blazesdk.initialization

import kotlinx.coroutines.CoroutineScope

internal class AppEventCollector(
    private val handlers: AppLifecycleHandlers,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        ProcessLifecycleObserver.appEvents.collect(AppEventHandler(handlers))
    }
}
