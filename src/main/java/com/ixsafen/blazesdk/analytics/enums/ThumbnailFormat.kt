package com.ixsafen.blazesdk.analytics.enums

import androidx.annotation.Keep
import com.ixsafen.blazesdk.utils.parsing.EnumWithValue

/** Whether the thumbnail a user tapped was still or playing. */
@Keep
internal enum class ThumbnailFormat(override val value: String) : EnumWithValue {
    STATIC("Static"),
    ANIMATED("Animated"),
}
