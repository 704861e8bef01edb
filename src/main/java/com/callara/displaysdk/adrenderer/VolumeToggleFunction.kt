package com.callara.displaysdk.adrenderer

internal class VolumeToggleFunction(private val renderer: SASNativeVideoAdRenderer) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        // Always passes true for reportEvents, so toggles report and start timers.
        renderer.setMuted(p1, true)
    }
}
