/*
 * Gson-mapped description of a widget item's style, nesting separate style objects for title,
 * status indicator, image, badge and paddings beside a background colour string and corner radius;
 * every property is nullable, so keys absent from the JSON stay null.
 */
package com.ixsafen.blazesdk.widgets.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WidgetItemStyleRemoteDto(
    @SerializedName("title")
    var title: WidgetItemTitleStyleRemoteDto?,
    @SerializedName("statusIndicator")
    var statusIndicator: WidgetItemStatusIndicatorStyleRemoteDto?,
    @SerializedName("backgroundColor")
    var backgroundColor: String?,
    @SerializedName("cornerRadius")
    var cornerRadius: Float?,
    @SerializedName("image")
    var image: WidgetItemImageStyleRemoteDto?,
    @SerializedName("paddings")
    var paddings: InsetsRemoteDto?,
    @SerializedName("badge")
    var badge: WidgetItemBadgeStyleRemoteDto?,
    @SerializedName("cornerRadiusRatio")
    var cornerRadiusRatio: OverridableValueRemoteDto<Float>?,
)
