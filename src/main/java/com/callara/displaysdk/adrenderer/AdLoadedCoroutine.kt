/*
 * Starts the lifecycle controller's timer for the LOADED VAST event, passing the renderer's
 * current playback position.
 */
package com.callara.displaysdk.adrenderer

import com.callara.displaysdk.adlifecycle.AdLifecycleController
import com.callara.displaysdk.coresdkdisplay.util.CoreUtils

suspend fun adLoadedCoroutine(adLifecycle: AdLifecycleController, renderer: SASVpaidAdRenderer) {
    adLifecycle.startTimer(
        CoreUtils.VastEventType.LOADED,
        renderer.getCurrentPosition()
    )
}
