package com.ixsafen.blazesdk.extentions

/** How a player control leaves the screen when it is not shown: without its space, or keeping it. */
internal enum class DisappearanceMode {
    GONE,
    INVISIBLE,
}
