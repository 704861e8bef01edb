package com.ixsafen.blazesdk.extentions

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemBadgeStyle
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemImageContainerBorderStyle
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemStatusIndicatorStyle
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemStyle
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout

/**
 * A colour the remote style names: a colour resource of the host by that name, else a colour
 * string such as "#RRGGBB" or "#AARRGGBB"; null when it is neither.
 */
internal fun Context.parseColor(value: String): Int? {
    val resourceId = resources.getIdentifier(value, "color", packageName)
    if (resourceId != 0) return ContextCompat.getColor(this, resourceId)
    return try {
        Color.parseColor(value.trim())
    } catch (e: IllegalArgumentException) {
        null
    } catch (e: IndexOutOfBoundsException) {
        null
    }
}

/** A copy that shares no style object with this layout, so changing one item's style leaves the widget's alone. */
internal fun BlazeWidgetLayout.blazeDeepCopy(): BlazeWidgetLayout =
    copy(widgetItemStyle = widgetItemStyle.blazeDeepCopy())

internal fun BlazeWidgetItemStyle.blazeDeepCopy(): BlazeWidgetItemStyle = copy(
    image = image.copy(border = image.border.blazeDeepCopy()),
    title = title.copy(
        readState = title.readState.copy(),
        unreadState = title.unreadState.copy(),
        margins = title.margins.copy(),
    ),
    statusIndicator = statusIndicator.blazeDeepCopy(),
    badge = badge.blazeDeepCopy(),
)

internal fun BlazeWidgetItemImageContainerBorderStyle.blazeDeepCopy() = copy(
    liveUnreadState = liveUnreadState.copy(),
    liveReadState = liveReadState.copy(),
    unreadState = unreadState.copy(),
    readState = readState.copy(),
)

internal fun BlazeWidgetItemStatusIndicatorStyle.blazeDeepCopy() = copy(
    position = position.copy(),
    margins = margins.copy(),
    liveUnreadState = liveUnreadState.copy(textStyle = liveUnreadState.textStyle.copy()),
    liveReadState = liveReadState.copy(textStyle = liveReadState.textStyle.copy()),
    unreadState = unreadState.copy(textStyle = unreadState.textStyle.copy()),
    readState = readState.copy(textStyle = readState.textStyle.copy()),
)

internal fun BlazeWidgetItemBadgeStyle.blazeDeepCopy() = copy(
    position = position.copy(),
    margins = margins.copy(),
    liveUnreadState = liveUnreadState.copy(textStyle = liveUnreadState.textStyle.copy()),
    liveReadState = liveReadState.copy(textStyle = liveReadState.textStyle.copy()),
    unreadState = unreadState.copy(textStyle = unreadState.textStyle.copy()),
    readState = readState.copy(textStyle = readState.textStyle.copy()),
)

/** The view lays out right to left. */
internal fun android.view.View.isLayoutRtl(): Boolean = layoutDirection == android.view.View.LAYOUT_DIRECTION_RTL
