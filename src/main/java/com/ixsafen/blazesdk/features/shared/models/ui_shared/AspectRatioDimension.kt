package com.ixsafen.blazesdk.features.shared.models.ui_shared

/**
 * Represents an aspect ratio with width and height.
 * @property width The width of the aspect ratio.
 * @property height The height of the aspect ratio.
 */
internal data class AspectRatioDimension(
    val width: Double,
    val height: Double,
) {
    /**
     * Returns the aspect ratio as a string in the format ${width}:${height}.
     */
    val label: String = "${width.toInt()}:${height.toInt()}"

    /**
     * Returns the calculated aspect ratio value (width/height).
     * @return The aspect ratio value, or null if height or width is zero or negative.
     */
    fun aspectRatio(): Double? =
        if (height > 0.0 && width > 0.0) {
            // For example, 1080 by 1920 gives 0.5625.
            width / height
        } else {
            // A zero or negative side yields null instead of an infinite, zero or NaN ratio.
            null
        }

    override fun toString() = "AspectRatioDimensionModel(width=$width, height=$height)"
}
