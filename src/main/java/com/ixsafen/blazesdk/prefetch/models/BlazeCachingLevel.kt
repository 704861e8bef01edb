package com.ixsafen.blazesdk.prefetch.models

import androidx.annotation.Keep

/** How much content the SDK caches ahead of playback. */
@Keep
enum class BlazeCachingLevel {
    NONE, MINIMAL, DEFAULT, AGGRESSIVE,
}
