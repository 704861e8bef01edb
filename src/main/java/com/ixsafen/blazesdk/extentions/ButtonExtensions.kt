/*
 * Colors a text-with-icon button from a CTA model's color strings, parsing each one through
 * ColorParser. Parse failures are logged rather than thrown, so one bad color leaves the others
 * applied.
 */
package com.ixsafen.blazesdk.extentions

import android.graphics.Color
import android.util.Log
import com.ixsafen.blazesdk.custom_views.BlazeTextWithIconButton
import com.ixsafen.blazesdk.features.shared.models.ui_shared.CtaModel
import com.ixsafen.blazesdk.utils.ColorParser

/**
 * Apply colors to button based on CTA model
 */
internal fun BlazeTextWithIconButton.applyCtaColors(cta: CtaModel) {
    try {
        // When the parser returns null, the current background is left untouched.
        ColorParser.rgbaToColorInt(cta.backgroundColor, Color.parseColor("#FFFFFF"))?.let { color ->
            setCardBackgroundColor(color)
        }
    } catch (e: Exception) {
        // The tag names which color failed, and the raw string is logged as the message.
        Log.e("Color exception - background", cta.backgroundColor)
    }

    try {
        ColorParser.rgbaToColorInt(cta.textColor, Color.parseColor("#000000"))?.let { color ->
            setTextColor(color)
        }
    } catch (e: Exception) {
        Log.e("Color exception - text, ", cta.textColor)
    }
}

/**
 * Apply drawable start tint
 */
internal fun BlazeTextWithIconButton.applyDrawableStartTint(
    colorInt: Int?,
    cta: CtaModel?
) {
    // An explicit color wins. Otherwise the icon follows the CTA text color, and with neither, the
    // tint stays as it was.
    when {
        colorInt != null -> {
            setDrawableStartTintColor(colorInt)
        }
        cta?.textColor != null -> {
            try {
                ColorParser.rgbaToColorInt(cta.textColor)?.let { color ->
                    setDrawableStartTintColor(color)
                }
            } catch (e: Exception) {
                Log.e("Color exception - text", cta.textColor)
            }
        }
    }
}
