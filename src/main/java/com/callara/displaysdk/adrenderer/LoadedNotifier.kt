/*
 * Schedules the LOADED event timer on the main thread and returns true, or returns false and does
 * nothing when the renderer has no lifecycle controller.
 */
package com.callara.displaysdk.adrenderer

import com.callara.displaysdk.coresdkdisplay.util.CoreUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LoadedNotifier(val renderer: SASNativeVideoAdRenderer) : () -> Boolean {

    override fun invoke(): Boolean =
        renderer.adLifecycleController?.let { timer ->
            CoroutineScope(
                Dispatchers.Main
            ).launch {
                // The player position is read when the launched coroutine runs, not at invoke
                // time.
                timer.startTimer(CoreUtils.VastEventType.LOADED, renderer.exoPlayer.currentPosition)
            }; true
        } ?: false
}
