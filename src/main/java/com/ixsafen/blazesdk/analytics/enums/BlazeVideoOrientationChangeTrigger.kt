package com.ixsafen.blazesdk.analytics.enums

import androidx.annotation.Keep
import com.ixsafen.blazesdk.utils.parsing.EnumWithValue

/** What turned a videos player, as sent with its events. [value] is the text sent with the event. */
@Keep
internal enum class BlazeVideoOrientationChangeTrigger(override val value: String) : EnumWithValue {
    INITIAL_REQUEST("Initial Request"),
    BUTTON("Button"),
    DEVICE_ROTATION("Device Rotation");
}
