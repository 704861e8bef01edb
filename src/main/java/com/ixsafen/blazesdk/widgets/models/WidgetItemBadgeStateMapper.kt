/*
 * Overlays a remote badge-state DTO onto an existing badge style, mutating and returning that same
 * instance. Each field changes only when the DTO supplies it, so absent fields keep prior values.
 * Image names resolve against the app's drawables first, and colors go through the application's
 * parseColor.
 */
package com.ixsafen.blazesdk.widgets.models

import com.ixsafen.blazesdk.extentions.parseColor
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemBadgeStateStyle
import com.ixsafen.blazesdk.utils.ColorParser
import kotlin.math.roundToInt

@Suppress("CyclomaticComplexMethod")
internal fun WidgetItemBadgeStateStyleRemoteDto.applyBadgeStateStyle(
    badgeState: BlazeWidgetItemBadgeStateStyle,
): BlazeWidgetItemBadgeStateStyle {
    backgroundImage?.let {
        val context = BlazeSDK.application
        // A bundled drawable with this name wins; otherwise the value is treated as an image URL
        val remoteImage = it.value?.let { value ->
            context?.let { app ->
                app.resources.getIdentifier(value, "drawable", app.packageName)
                    .takeIf { resourceId -> resourceId != 0 }
            }?.let { resourceId -> RemoteImage(resourceId, null) }
                ?: RemoteImage(null, value)
        }
        // A null it.value leaves both image fields untouched; otherwise exactly one field is
        // non-null, so assigning both clears the other source.
        remoteImage?.let { image ->
            badgeState.backgroundImageResId = image.resourceId
            badgeState.backgroundImageUrl = image.resourceUrl
        }
    }

    cornerRadiusRatio?.let {
        badgeState.cornerRadiusRatio = it.value
    }

    width?.let {
        badgeState.width = BlazeDp(it)
    }

    height?.let {
        badgeState.height = BlazeDp(it)
    }

    // applyTextStyle mutates this object in place, so the reassignment stores the same instance.
    val itemTextStyle = badgeState.textStyle
    textStyle?.applyTextStyle(itemTextStyle)
    badgeState.textStyle = itemTextStyle

    text?.let {
        // A text wrapper whose value is null keeps the current text.
        badgeState.text = it.value ?: badgeState.text
    }

    backgroundColor?.let {
        badgeState.backgroundColor =
            BlazeSDK.application?.parseColor(it) ?: badgeState.backgroundColor
    }

    cornerRadius?.let {
        // A fractional radius is rounded to whole dp, e.g. 4.5 becomes 5.
        badgeState.cornerRadius = BlazeDp(it.roundToInt())
    }

    borderColor?.let {
        // If there is no application or parseColor returns null, the rgba parser is tried before
        // the old color is kept.
        badgeState.borderColor = BlazeSDK.application?.parseColor(it) ?:
                ColorParser.rgbaToColorInt(it) ?: badgeState.borderColor
    }

    borderWidth?.let {
        badgeState.borderWidth = BlazeDp(it)
    }

    isVisible?.let {
        badgeState.isVisible = it
    }
    return badgeState
}
