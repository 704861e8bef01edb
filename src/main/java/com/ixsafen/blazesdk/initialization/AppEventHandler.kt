package com.ixsafen.blazesdk.initialization

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** Runs the resume or pause callback of [handlers] for each app event, in the handlers' scope. */
internal class AppEventHandler(
    private val handlers: AppLifecycleHandlers,
) : FlowCollector<AppEvent> {
    override suspend fun emit(value: AppEvent) {
        handlers.coroutineScope.launch {
            when (value) {
                AppEvent.APP_RESUME -> handlers.onResume()
                AppEvent.APP_PAUSE -> handlers.onPause()
            }
        }
    }
}
