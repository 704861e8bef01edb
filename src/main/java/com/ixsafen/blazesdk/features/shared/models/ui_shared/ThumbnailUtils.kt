package com.ixsafen.blazesdk.features.shared.models.ui_shared

import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemImageStyle

// Falls back to the vertical 2:3 thumbnail when the requested type yields no url
internal fun List<ThumbnailModel>.getThumbnailUrl(
    type: BlazeWidgetItemImageStyle.BlazeThumbnailType?
): String {
    // Only the first rendition of the first matching thumbnail is tried, and the result is empty
    // when neither type matches.
    return this.find { it.type == type }?.renditions?.firstOrNull()?.url
        ?: this.find { it.type ==
                BlazeWidgetItemImageStyle.BlazeThumbnailType.VERTICAL_TWO_BY_THREE
        }?.renditions?.firstOrNull()?.url
        ?: ""
}
