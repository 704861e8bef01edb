package com.ixsafen.blazesdk.analytics.enums

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/** How a widget lays out its items, as analytics reports it. */
@Keep
@Parcelize
enum class WidgetType(val value: String) : Parcelable {
    ROW("Row"),
    GRID("Grid"),
}
