/*
 * Function object that forwards a video click to the renderer's click handler.
 */
package com.callara.displaysdk.adrenderer

internal class VideoClickFunction(private val renderer: SASNativeVideoAdRenderer) : () -> Unit {
    override fun invoke() {
        renderer.onVideoAdClicked()
    }
}
