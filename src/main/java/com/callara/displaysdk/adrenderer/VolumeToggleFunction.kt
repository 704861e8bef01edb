/*
 * Applies a mute toggle through the renderer, with event reporting always enabled.
 */
package com.callara.displaysdk.adrenderer

internal class VolumeToggleFunction(private val renderer: SASNativeVideoAdRenderer) : (Boolean) -> Unit {

    override fun invoke(muted: Boolean) {
        renderer.setMuted(muted, true)
    }
}
