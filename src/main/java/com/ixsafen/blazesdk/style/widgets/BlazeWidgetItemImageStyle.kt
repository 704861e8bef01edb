package com.ixsafen.blazesdk.style.widgets

import androidx.annotation.Keep
import com.ixsafen.blazesdk.style.shared.models.BlazeDp

/** Image style of a widget item: which thumbnail it shows, its shape and its border. */
@Keep
data class BlazeWidgetItemImageStyle(
    var thumbnailType: BlazeThumbnailType,
    var cornerRadius: BlazeDp,
    /** Corner radius as a share of the image width; when set it wins over [cornerRadius]. */
    var cornerRadiusRatio: Float?,
    /** Width by height of the image. */
    var ratio: Float,
    var border: BlazeWidgetItemImageContainerBorderStyle,
) {
    /** Thumbnail variants a content can carry. */
    @Keep
    enum class BlazeThumbnailType {
        VERTICAL_TWO_BY_THREE,
    }
}
