package com.ixsafen.blazesdk.style.widgets

import androidx.annotation.Keep

/** Image style of a widget item; names which thumbnail of an item the widget shows. */
@Keep
class BlazeWidgetItemImageStyle {
    /** Thumbnail variants a content can carry. */
    @Keep
    enum class BlazeThumbnailType {
        VERTICAL_TWO_BY_THREE,
    }
}
