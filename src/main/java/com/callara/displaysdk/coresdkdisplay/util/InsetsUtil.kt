/*
 * Pads a view so its content clears the display cutout, the system bars and rounded screen
 * corners. setInsetsListener installs a listener that, on each insets dispatch, either pads the
 * view through applyInsetsPadding or zeroes its padding when the predicate returns false.
 * applyInsetsPadding pads only the edges chosen by the InsetPosition and keeps the view's current
 * padding on the other edges.
 */
package com.callara.displaysdk.coresdkdisplay.util

import android.content.res.Configuration
import android.os.Build
import android.view.RoundedCorner
import android.view.Surface
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

internal object InsetsUtil {

    public enum class InsetPosition {
        TOP, TOP_LEFT, TOP_RIGHT, BOTTOM, BOTTOM_RIGHT, FULLSCREEN
    }

    @JvmStatic
    @JvmOverloads
    public fun setInsetsListener(
        view: View,
        position: InsetPosition,
        shouldApplyInsets: () -> Boolean = { true }
    ) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            if (shouldApplyInsets()) {
                applyInsetsPadding(v, insets, position)
            } else {
                // All four edges are zeroed, which also clears any padding set elsewhere.
                v.setPadding(0, 0, 0, 0)
            }
            // Returning the insets unconsumed lets child views receive them too.
            insets
        }
    }

    @JvmStatic
    public fun applyInsetsPadding(view: View, insets: WindowInsetsCompat, position: InsetPosition) {
        val displayCutout = insets.getInsets(WindowInsetsCompat.Type.displayCutout())
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

        // On API 30 and later a null display makes both comparisons false, so the view is treated
        // as portrait.
        val isLandscape = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            view.display?.rotation == Surface.ROTATION_90 || view.display?.rotation == Surface.ROTATION_270
        } else {
            view.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        }

        // The rounded corner radius pads the top and bottom in portrait, the sides in landscape
        val cornerTop = if (!isLandscape && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val root = view.rootWindowInsets
            // The bottom-right radius is used for the top and bottom edges alike; before the view
            // is attached rootWindowInsets is null and the radius is 0.
            root?.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_RIGHT)?.radius ?: 0
        } else 0

        val cornerSide = if (isLandscape && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val root = view.rootWindowInsets
            root?.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_RIGHT)?.radius ?: 0
        } else 0

        // The status bar height is added only in landscape; in portrait with cutout top 80 and
        // corner 40, top = max(80, 40) = 80.
        val top = maxOf(displayCutout.top + if (isLandscape) systemBars.top else 0, cornerTop)
        // Bottom always includes the system bars, so in portrait with no bottom cutout, a 48
        // navigation bar and corner 40, bottom = max(48, 40) = 48.
        val bottom = maxOf(displayCutout.bottom + systemBars.bottom, cornerTop)
        val right = maxOf(displayCutout.right + if (isLandscape) systemBars.right else 0, cornerSide)
        val left = maxOf(displayCutout.left + if (isLandscape) systemBars.left else 0, cornerSide)

        when (position) {
            InsetPosition.TOP_LEFT -> view.setPadding(left, top, view.paddingRight, view.paddingBottom)
            InsetPosition.TOP -> view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
            InsetPosition.TOP_RIGHT -> view.setPadding(view.paddingLeft, top, right, view.paddingBottom)
            InsetPosition.BOTTOM -> view.setPadding(left, view.paddingTop, right, bottom)
            InsetPosition.BOTTOM_RIGHT -> view.setPadding(view.paddingLeft, view.paddingTop, right, bottom)
            InsetPosition.FULLSCREEN -> view.setPadding(left, top, right, bottom)
        }
    }
}
