package com.ixsafen.blazesdk.analytics.enums

import androidx.annotation.Keep
import com.ixsafen.blazesdk.utils.parsing.EnumWithValue

/** Where a seek moved the playback to. [value] is the text sent with the event. */
@Keep
internal enum class SeekDirection(override val value: String) : EnumWithValue {
    BACKWARD("Backward"),
    END("End"),
    FORWARD("Forward"),
    START("Start");
}
