package com.ixsafen.blazesdk.utils.orientation

/** How the device is held, as the accelerometer reads it; [Unknown] before the first reading. */
internal enum class ScreenOrientation {
    Portrait,
    ReversePortrait,
    Landscape,
    ReverseLandscape,
    Unknown,
}
