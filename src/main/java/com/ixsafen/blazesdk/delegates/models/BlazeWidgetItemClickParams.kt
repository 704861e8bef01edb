package com.ixsafen.blazesdk.delegates.models

import androidx.annotation.Keep

/**
 * Parameters for widget item click events.
 *
 * @property widgetId The identifier of the widget where the click occurred.
 * @property contentIndex The index of the item that was clicked.
 * @property contentId The identifier of the content item that was clicked.
 */
@Keep
data class BlazeWidgetItemClickParams(
        val widgetId: String,
        val contentIndex: Int,
        val contentId: String,
)
