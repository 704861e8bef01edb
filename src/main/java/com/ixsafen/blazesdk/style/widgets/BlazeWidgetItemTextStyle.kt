package com.ixsafen.blazesdk.style.widgets

import androidx.annotation.Keep
import com.ixsafen.blazesdk.style.shared.models.BlazeDp

/** Text of a widget item (title, status indicator, badge): colour, size (sp), lines, font and gravity. */
@Keep
data class BlazeWidgetItemTextStyle(
    var textColor: Int,
    var textSize: Float,
    var maxLines: Int,
    var fontResId: Int? = null,
    var letterSpacing: Float? = null,
    var lineHeight: BlazeDp? = null,
    /** An [android.view.Gravity] value; null keeps the view's own. */
    var gravity: Int? = null,
)

/** The item title: one text style while the item is unread, one once read, and its margins. */
@Keep
data class BlazeWidgetItemTitleStyle(
    var isVisible: Boolean,
    var readState: BlazeWidgetItemTextStyle,
    var unreadState: BlazeWidgetItemTextStyle,
    var margins: com.ixsafen.blazesdk.style.shared.models.BlazeInsets,
)
