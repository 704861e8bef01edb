package com.ixsafen.blazesdk.style.presets

import android.graphics.Color

/** Colours the style presets share. */
object PresetDefaults {
    /** The played part of a seek bar. */
    @JvmField
    val seekBarPrimaryColor: Int = Color.WHITE

    /** The rest of a seek bar and its thumb: white at 30 % opacity. */
    @JvmField
    val seekBarSecondaryColor: Int = Color.argb(77, 255, 255, 255)
}
