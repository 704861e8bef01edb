package com.ixsafen.blazesdk.analytics.enums

import androidx.annotation.Keep
import com.ixsafen.blazesdk.utils.parsing.EnumWithValue

/** How a viewer paused or resumed: pressing on the content, or letting go. [value] is the text sent with the event. */
@Keep
internal enum class PlaybackActionMethod(override val value: String) : EnumWithValue {
    PRESS("Press"),
    RELEASE("Release");
}
