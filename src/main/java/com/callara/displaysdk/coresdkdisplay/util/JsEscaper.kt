package com.callara.displaysdk.coresdkdisplay.util

/**
 * JavaScript string escaper.
 * Only escapes characters that would break single-quoted JavaScript strings.
 */
object JsEscaper {
    @JvmStatic
    fun escapeQuotes(stringToEscape: String): String {
        // Only escape single quotes that aren't already escaped
        return stringToEscape.replace(Regex("(?<!\\\\)'"), "\\\\'")
    }
}
