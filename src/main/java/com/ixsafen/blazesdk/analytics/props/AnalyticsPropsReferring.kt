package com.ixsafen.blazesdk.analytics.props

import androidx.annotation.Keep

/** Where the player was opened from: the entry (widget) id, the widget's type and the referring value. */
@Keep
internal data class AnalyticsPropsReferring(
    val referringId: String? = null,
    val widgetType: String? = null,
    val referringValue: String? = null,
)
