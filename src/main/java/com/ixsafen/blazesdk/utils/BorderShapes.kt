package com.ixsafen.blazesdk.utils

import android.graphics.drawable.GradientDrawable
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import kotlin.math.min

/**
 * Utility object for managing border shapes, specifically rounded corners and shape drawables.
 */
internal object BorderShapes {
    /**
     * Resolves the final corner radius in pixels.
     *
     * If [radiusRatio] is provided and greater than zero, the radius is calculated
     * relative to [width] and [height] using the formula:
     * `radiusRatio * min(width, height)`.
     *
     * If no valid ratio is provided, falls back to using [cornerRadius] in pixels.
     *
     * @param cornerRadius The corner radius defined in Blaze DP.
     * @param radiusRatio Optional ratio (0.0 - 1.0..) used to calculate a radius relative to the view size.
     * @param width The final width of the view in pixels.
     * @param height The final height of the view in pixels.
     * @return The resolved corner radius in pixels.
     */
    fun resolveCornerRadius(
        cornerRadius: BlazeDp,
        radiusRatio: Float?,
        width: Int,
        height: Int,
    ): Float {
        radiusRatio
            ?.takeIf { it > 0f }
            ?.let {
                // A positive ratio overrides cornerRadius and scales with the shorter side: 0.5 on
                // a 200x100 view gives 50px, a fully rounded short edge. A null, zero or negative
                // ratio uses cornerRadius instead.
                return it * min(width, height)
            }

        return cornerRadius.toPx.toFloat()
    }

    /**
     * Creates a [GradientDrawable] representing a rounded rectangle
     * with the specified background color, border color, border width, and corner radius.
     *
     * @param backgroundColorInt Optional background color as an [Int]. If `null`, no fill color is applied.
     * @param borderColorInt The border color as an [Int].
     * @param borderWidthInPx The border width in pixels. Default value is `0`.
     * @param cornerRadiusInPx The corner radius in pixels applied to all corners.
     *
     * @return A configured [GradientDrawable] with rounded corners and stroke styling.
     */
    fun drawBorderShape(
        backgroundColorInt: Int?,
        borderColorInt: Int,
        cornerRadiusInPx: Float,
        borderWidthInPx: Int = 0,
    ): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // Eight values are x/y radius pairs for the four corners, so every corner gets the
            // same circular radius.
            cornerRadii =
                floatArrayOf(
                    cornerRadiusInPx,
                    cornerRadiusInPx,
                    cornerRadiusInPx,
                    cornerRadiusInPx,
                    cornerRadiusInPx,
                    cornerRadiusInPx,
                    cornerRadiusInPx,
                    cornerRadiusInPx,
                )
            // With a null background no fill is set, so whatever lies beneath shows inside the
            // border.
            backgroundColorInt?.let { setColor(it) }
            // With the default width of 0, no stroke is drawn, leaving only the fill and the
            // corner shape.
            setStroke(borderWidthInPx, borderColorInt)
        }
    }
}
