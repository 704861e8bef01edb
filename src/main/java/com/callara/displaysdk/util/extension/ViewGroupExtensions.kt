package com.callara.displaysdk.util.extension

import android.view.ViewGroup

/**
 * Utility method to change the width and/or height of a [ViewGroup].
 *
 * @param width the width to set in pixels.
 * @param height the height to set in pixels.
 */
internal fun ViewGroup.setSize(width: Int? = null, height: Int? = null) {
    layoutParams = layoutParams.apply {
        // A null argument keeps that dimension. Reassigning layoutParams requests a new layout.
        width?.also { this.width = it }
        height?.also { this.height = it }
    }
}
