package com.ixsafen.blazesdk.style.widgets

import androidx.annotation.Keep

/** The look of one widget item: its image, title, status indicator and badge. */
@Keep
data class BlazeWidgetItemStyle(
    var image: BlazeWidgetItemImageStyle,
    var title: BlazeWidgetItemTitleStyle,
    var statusIndicator: BlazeWidgetItemStatusIndicatorStyle,
    var badge: BlazeWidgetItemBadgeStyle,
)
