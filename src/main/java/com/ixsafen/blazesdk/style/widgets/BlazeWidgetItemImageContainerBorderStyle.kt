package com.ixsafen.blazesdk.style.widgets

import androidx.annotation.Keep
import com.ixsafen.blazesdk.style.shared.models.BlazeDp

/** The border around an item's image, one look per read/live state. */
@Keep
data class BlazeWidgetItemImageContainerBorderStyle(
    var liveUnreadState: BlazeWidgetItemImageContainerBorderStateStyle,
    var liveReadState: BlazeWidgetItemImageContainerBorderStateStyle,
    var unreadState: BlazeWidgetItemImageContainerBorderStateStyle,
    var readState: BlazeWidgetItemImageContainerBorderStateStyle,
)

@Keep
data class BlazeWidgetItemImageContainerBorderStateStyle(
    var isVisible: Boolean,
    var color: Int,
    var width: BlazeDp,
    /** The gap between the border and the image. */
    var margin: BlazeDp,
)
