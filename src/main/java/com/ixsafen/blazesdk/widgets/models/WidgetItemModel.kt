/*
 * Holds one widget item's display data and derives its read state from the read and live flags.
 */
package com.ixsafen.blazesdk.widgets.models

import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLiveStreamStatus
import com.ixsafen.blazesdk.features.shared.models.ui_shared.ThumbnailModel

internal data class WidgetItemModel(
    val id: String,
    val title: String,
    val thumbnails: List<ThumbnailModel>,
    val isRead: Boolean,
    val isLive: Boolean,
    val duration: Double?,
    val extraInfo: Map<String, String>,
    val streamStatus: BlazeLiveStreamStatus?,
    val eventTime: String?,
    val retrievedLanguages: Map<String, String>?
) {
    /**
     * Unread is checked first: live and unread gives LIVE_UNREAD, unread only gives UNREAD, read
     * and live gives LIVE_READ, anything else gives READ.
     */
    val readState: WidgetItemReadState
        get() {
            return when {
                !isRead && isLive -> WidgetItemReadState.LIVE_UNREAD
                !isRead -> WidgetItemReadState.UNREAD
                isLive -> WidgetItemReadState.LIVE_READ
                else -> WidgetItemReadState.READ
            }
        }
}
