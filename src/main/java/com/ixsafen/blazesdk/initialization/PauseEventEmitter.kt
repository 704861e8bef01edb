/*
 * Suspend lambda emitting APP_PAUSE on the shared app event flow.
 */
package com.ixsafen.blazesdk.initialization

internal class PauseEventEmitter : suspend () -> Unit {
    override suspend operator fun invoke() {
        ProcessLifecycleObserver.appEvents.emit(AppEvent.APP_PAUSE)
    }
}
