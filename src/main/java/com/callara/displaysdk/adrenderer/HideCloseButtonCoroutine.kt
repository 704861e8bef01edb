/*
 * Suspend call that releases the renderer's video close controller.
 */
package com.callara.displaysdk.adrenderer

internal class HideCloseButtonCoroutine(val renderer: SASNativeVideoAdRenderer) {

    suspend operator fun invoke() {
        renderer.videoCloseController.release()
    }
}
