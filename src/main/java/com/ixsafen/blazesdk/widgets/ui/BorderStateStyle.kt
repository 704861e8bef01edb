/*
 * Picks one of four border state styles from a border style by mapping the item's read state one
 * to one, with the live and non-live cases kept as separate states.
 */
package com.ixsafen.blazesdk.widgets.ui

import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemImageContainerBorderStateStyle
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemImageContainerBorderStyle
import com.ixsafen.blazesdk.widgets.models.WidgetItemModel
import com.ixsafen.blazesdk.widgets.models.WidgetItemReadState

/**
 * Helper to resolve which BlazeWidgetItemImageContainerBorderStateStyle to use
 * based on the item's read state.
 */
internal fun BlazeWidgetItemImageContainerBorderStyle.resolveBorderStateStyle(
    item: WidgetItemModel,
): BlazeWidgetItemImageContainerBorderStateStyle {
    // The when is used as an expression over WidgetItemReadState with no else branch, so adding a
    // new enum value fails compilation until it is mapped to a style here.
    return when (item.readState) {
        WidgetItemReadState.LIVE_UNREAD -> liveUnreadState
        WidgetItemReadState.UNREAD -> unreadState
        WidgetItemReadState.LIVE_READ -> liveReadState
        WidgetItemReadState.READ -> readState
    }
}
