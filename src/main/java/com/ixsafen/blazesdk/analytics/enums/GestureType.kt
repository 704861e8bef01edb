package com.ixsafen.blazesdk.analytics.enums

import androidx.annotation.Keep
import com.ixsafen.blazesdk.utils.parsing.EnumWithValue

/** The gesture a viewer made on the player (the players report none yet). [value] is the text sent with the event. */
@Keep
internal enum class GestureType(override val value: String) : EnumWithValue {
    ;
}
