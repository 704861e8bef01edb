package com.ixsafen.blazesdk.style.shared.models

import androidx.annotation.Keep

/** Where an item sits vertically against its anchor: "<own edge>_TO_<anchor edge>". */
@Keep
enum class BlazeObjectYPosition {
    TOP_TO_TOP, TOP_TO_BOTTOM, CENTER_TO_TOP, CENTER_Y, CENTER_TO_BOTTOM, BOTTOM_TO_TOP, BOTTOM_TO_BOTTOM,
}
