package com.ixsafen.blazesdk.analytics.enums

import androidx.annotation.Keep
import com.ixsafen.blazesdk.utils.parsing.EnumWithValue

/** Whether a move to the next page happened by itself (the page played to its end) or by the viewer. [value] is the text sent with the event. */
@Keep
internal enum class EventNavigationType(override val value: String) : EnumWithValue {
    AUTOMATIC("Automatic"),
    MANUAL("Manual");
}
