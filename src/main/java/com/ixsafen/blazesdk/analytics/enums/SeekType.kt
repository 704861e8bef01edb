package com.ixsafen.blazesdk.analytics.enums

import androidx.annotation.Keep
import com.ixsafen.blazesdk.utils.parsing.EnumWithValue

/** How a seek was made. [value] is the text sent with the event. */
@Keep
internal enum class SeekType(override val value: String) : EnumWithValue {
    BEGIN("Begin"),
    DOUBLE_TAP("Double Tap"),
    ON_SEEK("On Seek"),
    SEEK_BAR("Seek Bar");
}
