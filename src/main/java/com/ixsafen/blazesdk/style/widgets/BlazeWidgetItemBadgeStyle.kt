/*
 * Describes a badge drawn on a widget item's image. BlazeWidgetItemBadgeStyle holds where the
 * badge sits and its margins, plus four looks chosen by whether the item is live and whether it
 * has been read; each look is a BlazeWidgetItemBadgeStateStyle.
 */
package com.ixsafen.blazesdk.style.widgets

import androidx.annotation.Keep
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.style.shared.models.BlazeInsets
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectPositioning

/** A badge on an item's image: one look per read/live state, where it sits and its margins. */
@Keep
data class BlazeWidgetItemBadgeStyle(
    var position: BlazeObjectPositioning,
    var margins: BlazeInsets,
    var liveUnreadState: BlazeWidgetItemBadgeStateStyle,
    var liveReadState: BlazeWidgetItemBadgeStateStyle,
    var unreadState: BlazeWidgetItemBadgeStateStyle,
    var readState: BlazeWidgetItemBadgeStateStyle,
)

/**
 * One state's badge look, with a fixed width and height. Its text may be null, and
 * cornerRadiusRatio, backgroundImageResId and backgroundImageUrl default to null when not passed.
 */
@Keep
data class BlazeWidgetItemBadgeStateStyle(
    var isVisible: Boolean,
    var text: String?,
    var textStyle: BlazeWidgetItemTextStyle,
    var width: BlazeDp,
    var height: BlazeDp,
    var backgroundColor: Int,
    var borderColor: Int,
    var borderWidth: BlazeDp,
    var cornerRadius: BlazeDp,
    var cornerRadiusRatio: Float? = null,
    var backgroundImageResId: Int? = null,
    var backgroundImageUrl: String? = null,
)
