package com.ixsafen.blazesdk.widgets.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WidgetItemImageContainerBorderStyleRemoteDto(
    /** A flag indicating whether the border is visible */
    @SerializedName("isVisible")
    var isVisible: Boolean?,
    /** The border style of the live unread state */
    @SerializedName("liveUnreadState")
    var liveUnreadState: WidgetItemImageContainerBorderStateStyleRemoteDto?,
    /** The border style of the live read state */
    @SerializedName("liveReadState")
    var liveReadState: WidgetItemImageContainerBorderStateStyleRemoteDto?,
    /** The border style of the unread state */
    @SerializedName("unreadState")
    var unreadState: WidgetItemImageContainerBorderStateStyleRemoteDto?,
    /** The border style of the read state */
    @SerializedName("readState")
    var readState: WidgetItemImageContainerBorderStateStyleRemoteDto?,
)
