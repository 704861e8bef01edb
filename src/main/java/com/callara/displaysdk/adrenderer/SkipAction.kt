/*
 * Starts the SKIP event timer at once at the player's current position and returns true, or
 * returns false when no lifecycle controller exists.
 */
package com.callara.displaysdk.adrenderer

import com.callara.displaysdk.coresdkdisplay.util.CoreUtils

internal class SkipAction(private val renderer: SASNativeVideoAdRenderer) : () -> Boolean {

    override fun invoke(): Boolean =
        renderer.adLifecycleController?.let { timer ->
            timer.startTimer(CoreUtils.VastEventType.SKIP, renderer.exoPlayer.currentPosition); true
        } ?: false
}
