package com.ixsafen.blazesdk.analytics.enums

import androidx.annotation.Keep
import com.ixsafen.blazesdk.utils.parsing.EnumWithValue

/** The content category an analytics event belongs to. [value] is the text sent with the event. */
@Keep
internal enum class EventCategoryType(override val value: String) : EnumWithValue {
    AD("AD"),
    INTERACTION("Interaction"),
    MOMENT("Moment"),
    STORY("Story"),
    VIDEO("Video");
}
