/*
 * Pairs each ad format with an integer code, and looks a format up again from its code.
 */
package com.callara.displaysdk.model

enum class AdFormat(val value: Int) {
    BANNER(0),
    INTERSTITIAL(1),
    REWARDED(2),
    NATIVE_AD(3),
    UNKNOWN(-1);

    companion object {
        /**
         * Codes outside 0 to 3 fall through to UNKNOWN: for example, fromValue(7) and
         * fromValue(-1) both return UNKNOWN.
         */
        @JvmStatic
        internal fun fromValue(value: Int): AdFormat = when (value) {
            0 -> BANNER
            1 -> INTERSTITIAL
            2 -> REWARDED
            3 -> NATIVE_AD
            else -> UNKNOWN
        }
    }
}
