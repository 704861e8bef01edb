package com.ixsafen.blazesdk.widgets.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WidgetItemImageContainerBorderStateStyleRemoteDto(
    /** A flag indicating whether the border is visible */
    @SerializedName("isVisible")
    var isVisible: Boolean?,
    /** The color of the border */
    @SerializedName("color")
    var color: String?,
    /** The insets of the border */
    @SerializedName("insets")
    var insets: Int?,
    /** The width of the border */
    @SerializedName("width")
    var width: Int?,
)
