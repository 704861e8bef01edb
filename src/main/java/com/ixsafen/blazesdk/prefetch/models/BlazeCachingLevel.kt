package com.ixsafen.blazesdk.prefetch.models

import androidx.annotation.Keep

/** How much content the SDK caches ahead of playback. */
@Keep
enum class BlazeCachingLevel {
    NONE, MINIMAL, DEFAULT, AGGRESSIVE;

    /** How many items of a list are prefetched before any of them plays. */
    internal fun getNumOfItemsToPrefetchBeforePlaying(): Int = when (this) {
        NONE -> 0
        MINIMAL -> 1
        DEFAULT -> 3
        AGGRESSIVE -> 5
    }
}
