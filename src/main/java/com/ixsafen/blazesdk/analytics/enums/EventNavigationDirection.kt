package com.ixsafen.blazesdk.analytics.enums

import androidx.annotation.Keep
import com.ixsafen.blazesdk.utils.parsing.EnumWithValue

/** The direction a viewer moved in between pages or items. [value] is the text sent with the event. */
@Keep
internal enum class EventNavigationDirection(override val value: String) : EnumWithValue {
    BACKWARD("Backward"),
    FORWARD("Forward");
}
