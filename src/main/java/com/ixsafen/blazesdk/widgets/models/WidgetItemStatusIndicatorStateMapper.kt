/*
 * Overlays a remote status-indicator DTO onto an existing style, mutating and returning the same
 * instance. Only fields present in the DTO change. The background image prefers a bundled drawable
 * over a URL, the nested text style is updated through applyTextStyle, and a failed color parse
 * keeps the prior color.
 */
package com.ixsafen.blazesdk.widgets.models

import com.ixsafen.blazesdk.extentions.parseColor
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemStatusIndicatorStateStyle
import kotlin.math.roundToInt

internal fun WidgetItemStatusIndicatorStateStyleRemoteDto.applyStatusIndicatorStateStyle(
    statusIndicatorState: BlazeWidgetItemStatusIndicatorStateStyle
): BlazeWidgetItemStatusIndicatorStateStyle {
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
        // Exactly one of resource id and URL is non-null here, so assigning both clears whichever
        // source was set before.
        remoteImage?.let { image ->
            statusIndicatorState.backgroundImageResId = image.resourceId
            statusIndicatorState.backgroundImageUrl = image.resourceUrl
        }
    }

    cornerRadiusRatio?.let {
        statusIndicatorState.cornerRadiusRatio = it.value
    }

    val itemTextStyle = statusIndicatorState.textStyle
    textStyle?.applyTextStyle(itemTextStyle)
    statusIndicatorState.textStyle = itemTextStyle

    isVisible?.let {
        statusIndicatorState.isVisible = it
    }

    backgroundColor?.let {
        statusIndicatorState.backgroundColor =
            BlazeSDK.application?.parseColor(it) ?: statusIndicatorState.backgroundColor
    }

    // Unlike the badge mapper, text is assigned as given, with no null-value fallback.
    text?.let {
        statusIndicatorState.text = it
    }

    cornerRadius?.let {
        statusIndicatorState.cornerRadius = BlazeDp(it.roundToInt())
    }

    borderColor?.let {
        // Unlike the badge border color, there is no rgba fallback: a missing application or
        // failed parse keeps the old color.
        statusIndicatorState.borderColor =
            BlazeSDK.application?.parseColor(it) ?: statusIndicatorState.borderColor
    }

    borderWidth?.let {
        statusIndicatorState.borderWidth = BlazeDp(it)
    }
    return statusIndicatorState
}
