package com.ixsafen.blazesdk.style.widgets

import androidx.annotation.Keep

/** Items whose extra info holds [key] with [value] get the style overrides mapped to it. */
@Keep
data class BlazeWidgetItemCustomMapping(
    val key: String,
    val value: String,
)

/** What an item matching a [BlazeWidgetItemCustomMapping] shows instead of the widget's own style. */
@Keep
data class BlazeWidgetItemStyleOverrides(
    var imageBorder: BlazeWidgetItemImageContainerBorderStyle? = null,
    var statusIndicator: BlazeWidgetItemStatusIndicatorStyle? = null,
    var badge: BlazeWidgetItemBadgeStyle? = null,
)
