package com.ixsafen.blazesdk.widgets.models

/** Which of its read/live styles a widget item shows. */
internal enum class WidgetItemReadState {
    LIVE_UNREAD,
    UNREAD,
    LIVE_READ,
    READ,
}
