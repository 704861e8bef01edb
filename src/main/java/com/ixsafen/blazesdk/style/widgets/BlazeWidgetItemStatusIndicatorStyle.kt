/*
 * Describes a status indicator drawn on a widget item's image. BlazeWidgetItemStatusIndicatorStyle
 * holds an overall isVisible flag, where the indicator sits and its margins, plus four looks
 * chosen by whether the item is live and whether it has been read; each look is a
 * BlazeWidgetItemStatusIndicatorStateStyle.
 */
package com.ixsafen.blazesdk.style.widgets

import androidx.annotation.Keep
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.style.shared.models.BlazeInsets
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectPositioning

/** The indicator on an item's image (such as LIVE): one look per read/live state, where it sits and its margins. */
@Keep
data class BlazeWidgetItemStatusIndicatorStyle(
    var isVisible: Boolean,
    var position: BlazeObjectPositioning,
    var margins: BlazeInsets,
    var liveUnreadState: BlazeWidgetItemStatusIndicatorStateStyle,
    var liveReadState: BlazeWidgetItemStatusIndicatorStateStyle,
    var unreadState: BlazeWidgetItemStatusIndicatorStateStyle,
    var readState: BlazeWidgetItemStatusIndicatorStateStyle,
)

/**
 * One state's indicator look. Unlike a badge state, its text is never null and it has no fixed
 * width or height; cornerRadiusRatio, backgroundImageResId and backgroundImageUrl default to null.
 */
@Keep
data class BlazeWidgetItemStatusIndicatorStateStyle(
    var isVisible: Boolean,
    var text: String,
    var textStyle: BlazeWidgetItemTextStyle,
    var backgroundColor: Int,
    var borderColor: Int,
    var borderWidth: BlazeDp,
    var cornerRadius: BlazeDp,
    var cornerRadiusRatio: Float? = null,
    var backgroundImageResId: Int? = null,
    var backgroundImageUrl: String? = null,
)
