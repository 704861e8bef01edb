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

    /**
     * While a story plays: how many pages to prefetch in the playing story (first value, the pages
     * after the playing one) and in each story after it.
     */
    internal val numOfPagesInEachStoryToPrefetchWhenPlaying: List<Int>
        get() = when (this) {
            NONE -> emptyList()
            MINIMAL -> listOf(1)
            DEFAULT -> listOf(2, 1)
            AGGRESSIVE -> listOf(3, 2, 1)
        }

    /** While a video plays: how many videos after it to prefetch (as many as pages of the playing story). */
    internal val numOfVideosToPrefetchWhenPlaying: Int
        get() = numOfPagesInEachStoryToPrefetchWhenPlaying.firstOrNull() ?: 0
}
