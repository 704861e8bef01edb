package com.ixsafen.blazesdk.utils

import android.graphics.Color

internal object ColorParser {
    /**
     * Parses a hex color string in RGB ("#RRGGBB") or RGBA ("#RRGGBBAA") format
     * and converts it to an Android [Int] color value.
     *
     * This method wraps [android.graphics.Color.parseColor] and additionally supports
     * RGBA input by internally converting it to ARGB (AARRGGBB) format.
     *
     * @param colorString A hex color string in one of the following formats:
     *  - `#RRGGBB`
     *  - `#RRGGBBAA`
     *
     * @param fallback An optional color value to return if the input color string is invalid.
     *
     * @return Parsed color as an Android [Int], or [fallback] if the input has an unsupported
     *  length or parsing fails.
     */
    fun rgbaToColorInt(
        colorString: String,
        fallback: Int? = null,
    ): Int? {
        return try {
            val cleanHex = colorString.trim().removePrefix("#")
            // Color.parseColor reads eight digits as AARRGGBB, so the trailing alpha pair moves to
            // the front: "11223344" becomes "44112233". Six digits get an opaque "FF" prefix.
            val argbHex =
                when (cleanHex.length) {
                    // RGB
                    6 -> "FF$cleanHex"
                    // RGBA to ARGB
                    8 -> cleanHex.takeLast(2) + cleanHex.dropLast(2)
                    else -> return fallback
                }

            Color.parseColor("#$argbHex")
        } catch (e: IllegalArgumentException) {
            // Thrown for non-hex digits; the caller gets fallback, which may itself be null.
            fallback
        }
    }
}
