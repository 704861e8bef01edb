/*
 * Implements a Painter that has no intrinsic size and draws nothing, so it leaves its drawing area
 * blank.
 */
package com.google.accompanist.drawablepainter

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

object c : Painter() {
    override val intrinsicSize: Size
        get() = Size.Unspecified

    override fun DrawScope.onDraw() {
        // no-op
    }
}
