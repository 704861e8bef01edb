package com.ixsafen.blazesdk.features.videos.players.utils

import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Shows or hides the system bars of the window the videos player fills, with its overlay: hidden
 * bars come back for a moment on a swipe from the edge.
 */
internal class FullscreenController(private val window: Window) {

    fun setSystemBarsVisible(isVisible: Boolean) {
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        if (isVisible) {
            controller.show(WindowInsetsCompat.Type.systemBars())
        } else {
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsetsCompat.Type.systemBars())
        }
    }
}
