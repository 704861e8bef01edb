/*
 * Overlays a remote text-style DTO onto an existing text style in place and returns it, changing
 * only the fields the DTO supplies. Font names resolve to font resource ids in the app package.
 * Gravity names map onto Android Gravity constants.
 */
package com.ixsafen.blazesdk.widgets.models

import android.view.Gravity
import com.ixsafen.blazesdk.extentions.parseColor
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemTextStyle

internal fun WidgetItemTextStyleRemoteDto.applyTextStyle(text: BlazeWidgetItemTextStyle): BlazeWidgetItemTextStyle {
    // A present wrapper always overwrites fontResId. A null name, a missing application or an
    // unknown font (getIdentifier returns 0) sets it to null rather than keeping the old font.
    fontFileName?.let {
        text.fontResId = it.value
            ?.let { value ->
                BlazeSDK.application?.let { context ->
                    context.resources.getIdentifier(value, "font", context.packageName)
                        .takeIf { resourceId -> resourceId != 0 }
                }
            }
    }

    letterSpacing?.let {
        text.letterSpacing = it
    }

    textColor?.let {
        text.textColor = BlazeSDK.application?.parseColor(it) ?: text.textColor
    }

    textSize?.let {
        text.textSize = it
    }

    lineHeight?.let {
        text.lineHeight = BlazeDp(it)
    }

    maxNumberOfLines?.let {
        text.maxLines = it
    }

    // Only single constant names match, e.g. "CENTER" gives Gravity.CENTER. An unknown or combined
    // name such as "TOP|LEFT" yields null, so the current gravity stays.
    text.gravity = gravity?.let {
        when (it) {
            "TOP" -> Gravity.TOP
            "BOTTOM" -> Gravity.BOTTOM
            "LEFT" -> Gravity.LEFT
            "RIGHT" -> Gravity.RIGHT
            "CENTER_VERTICAL" -> Gravity.CENTER_VERTICAL
            "FILL_VERTICAL" -> Gravity.FILL_VERTICAL
            "CENTER_HORIZONTAL" -> Gravity.CENTER_HORIZONTAL
            "FILL_HORIZONTAL" -> Gravity.FILL_HORIZONTAL
            "CENTER" -> Gravity.CENTER
            "FILL" -> Gravity.FILL
            "CLIP_VERTICAL" -> Gravity.CLIP_VERTICAL
            "CLIP_HORIZONTAL" -> Gravity.CLIP_HORIZONTAL
            "START" -> Gravity.START
            "END" -> Gravity.END
            "NO_GRAVITY" -> Gravity.NO_GRAVITY
            else -> null
        }
    } ?: text.gravity

    return text
}
