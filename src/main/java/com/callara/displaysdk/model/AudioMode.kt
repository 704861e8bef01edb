package com.callara.displaysdk.model

import kotlin.jvm.JvmStatic

/**
 * The audio configuration of video ads.
 */
enum class AudioMode {

    /**
     * Video ad plays muted.
     */
    MUTED,

    /**
     * Player will be muted or unmuted automatically.
     */
    AUTO,

    /**
     * Video ad plays with the sound turned on.
     */
    ON;

    companion object {
        @JvmStatic
        fun fromValue(value: Int?): AudioMode {
            // Null, 0 and any unknown code fall back to MUTED, so an unexpected value never turns
            // sound on.
            return when (value) {
                1 -> AUTO
                2 -> ON
                else -> MUTED
            }
        }
    }
}
