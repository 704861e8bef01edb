package com.callara.displaysdk.util.extension

import android.os.Build
import android.view.View
import android.view.WindowInsets

/**
 * Returns the current system bars insets in pixels.
 */
internal fun View.getSystemBarsInsets(): IntArray {
    // A view that is not attached has no root insets, so all four sides read as zero.
    val windowInsets = rootWindowInsets ?: return intArrayOf(0, 0, 0, 0)
    return when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
            // Ignoring visibility reports the bar sizes even while the bars are hidden, matching
            // the stable insets used on older releases.
            val insets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            // The order is left, top, right, bottom.
            intArrayOf(insets.left, insets.top, insets.right, insets.bottom)
        }
        else -> {
            @Suppress("DEPRECATION")
            intArrayOf(
                windowInsets.stableInsetLeft,
                windowInsets.stableInsetTop,
                windowInsets.stableInsetRight,
                windowInsets.stableInsetBottom
            )
        }
    }
}

/**
 * Returns the position of this [View] relative to [otherView], along with this [View]'s size.
 */
internal fun View.getRelativeBounds(otherView: View): IntArray {
    val positionThis = IntArray(2)
    this.getLocationInWindow(positionThis)

    val positionOther = IntArray(2)
    otherView.getLocationInWindow(positionOther)

    // Both positions are window-relative, so the difference is the offset from otherView. For
    // example, x 120 minus 20 gives 100.
    val x = positionThis[0] - positionOther[0]
    val y = positionThis[1] - positionOther[1]

    val width = this.width
    val height = this.height

    return intArrayOf(x, y, width, height)
}

/**
 * Returns the current visual bounds (x, y, width, height) with the offset to apply to the y position.
 */
internal fun View.getBoundsWithOffset(offset: Int): IntArray {
    val positionInWindow = IntArray(2)
    getLocationInWindow(positionInWindow)

    val x = positionInWindow[0]
    // For example, window y 300 with offset 50 gives y 250.
    val y = positionInWindow[1] - offset
    val width = this.width
    val height = this.height

    return intArrayOf(x, y, width, height)
}
